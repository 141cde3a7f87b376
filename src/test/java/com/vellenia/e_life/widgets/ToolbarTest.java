/*
 * Builds the app's Toolbar from an attribute set alone, with no setter called after construction.
 * Every assertion therefore shows that the constructor read the attribute and applied it to the
 * matching view.
 */
package com.vellenia.e_life.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vellenia.e_life.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {

    /** Each attribute reaches the part of the bar that it sets. */
    @Test
    public void showsWhatItsAttributesAskFor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Colours are given as hex text. "#FF0000" and "#00FF00" are opaque red and green, so they
        // compare equal to Color.RED and Color.GREEN.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.back_is_show, "true")
                .addAttribute(R.attr.title_is_show, "true")
                .addAttribute(R.attr.title_content, "Alarm")
                .addAttribute(R.attr.title_text_color, "#FF0000")
                .addAttribute(R.attr.rename_is_show, "true")
                .addAttribute(R.attr.action_is_show, "false")
                .addAttribute(R.attr.background_color, "#00FF00")
                .build();
        // Built directly with the attribute set rather than inflated from a layout, so the test
        // sets each attribute value the constructor receives.
        Toolbar toolbar = new Toolbar(activity, attrs);
        TextView title = toolbar.findViewById(R.id.tv_title);

        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.ll_back).getVisibility());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Alarm", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals(View.VISIBLE, toolbar.findViewById(R.id.ll_rename).getVisibility());
        // action_is_show was "false", and the bar must hide the part with GONE, not INVISIBLE, for
        // this check to pass.
        assertEquals(View.GONE, toolbar.findViewById(R.id.ll_action).getVisibility());
        // The cast requires the background to be a plain ColorDrawable. Any other drawable type
        // fails here with a ClassCastException before the colour is compared.
        assertEquals(Color.GREEN, ((ColorDrawable) toolbar.getBackground()).getColor());
    }
}
