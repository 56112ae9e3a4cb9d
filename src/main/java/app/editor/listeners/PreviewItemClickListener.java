/*
 * Applies a tap on the preview's shared options grid to the text view, choosing the change from
 * the activity's selectedOption, which the tab listeners set.
 */
package app.editor.listeners;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalvomex.video.editor.activities.PreviewActivity;

import app.common.LogMessageBuilder;

public class PreviewItemClickListener implements AdapterView.OnItemClickListener {
    public final PreviewActivity activity;

    public PreviewItemClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 1: font tab, 2: colour tab, 3: image
        int option = activity.selectedOption;
        // The position indexes the font list; the font is stored first and then read back to apply
        // it to the text view.
        if (option == 1) {
            PreviewActivity.setSelectedFont(activity, PreviewActivity.getFonts(activity)[position]);
            PreviewActivity.getTextView(activity).setFont(activity.getApplicationContext(), PreviewActivity.getSelectedFont(activity));
        } else if (option == 2) {
            Log.d("TAG", LogMessageBuilder.begin("onItemClick: ").append(PreviewActivity.getColors(activity)[position]).toString());
            PreviewActivity.getTextView(activity).setFontColor(PreviewActivity.getColors(activity)[position]);
        } else if (option == 3) {
            PreviewActivity.getTextView(activity).setBlockColor(PreviewActivity.getColors(activity)[position]);
        }
    }
}
