/*
 * Inflates every generated view binding once under the app theme. It checks that each public field
 * holds a view whose chain of parents ends at that binding's root.
 */
package com.renrivan.pastekeyboard

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.renrivan.pastekeyboard.databinding.*
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyBindingInflatesItsLayoutAndBindsEachView() {
        // Wrapping the application in AppTheme lets layouts resolve theme attributes as they would
        // inside the activities.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val bindings: List<ViewBinding> = listOf(
            ActivityMainBinding.inflate(inflater),
            ActivityPurchaseBinding.inflate(inflater),
            ActivityRateUsBinding.inflate(inflater),
            ActivitySettingBinding.inflate(inflater),
            AlertDialogWithEdittextBinding.inflate(inflater),
            CustomAlertDialogBinding.inflate(inflater),
            KeyboardviewLayoutBinding.inflate(inflater),
            KeypreviewlayoutBinding.inflate(inflater),
            PopupInfoLayoutBinding.inflate(inflater),
            RowItemTextArrayBinding.inflate(inflater),
            TextListviewViewItemBinding.inflate(inflater),
            TextRecyclerViewItemBinding.inflate(inflater)
        )
        for (binding in bindings) {
            // Every public field is a view found in the inflated tree.
            for (field in binding.javaClass.fields) {
                // The cast treats every public field as a view, so a field of any other type fails
                // the test with ClassCastException.
                val view = field.get(binding) as android.view.View
                // generateSequence climbs from parent to parent until a parent is not a View. The
                // last element is the top of the tree, which must be the very same object as root.
                assertSame(field.name, binding.root, generateSequence(view) { it.parent as? android.view.View }.last())
            }
            assertNotNull(binding.root)
        }
    }
}
