/*
 * Click handler that toggles the camera preview's light, then sets the button icon to match.
 */
package app.video.action;

import android.view.View;

import com.jalvomex.video.editor.R;
import com.jalvomex.video.editor.vc.ui.RecorderActivity;

public class LightToggleListener implements View.OnClickListener {
        public final RecorderActivity activity;

    public LightToggleListener(final RecorderActivity activity) {
        this.activity = activity;}

        @Override
        public void onClick(View v) {
            RecorderActivity.getCameraPreview(activity).toggleLight();
            // The state is read after the toggle, so the icon shows the new state: 0 shows the off
            // icon, and any other value shows the on icon.
            if (RecorderActivity.getCameraPreview(activity).getLightState()==0){
                RecorderActivity.getLightButton(activity).setImageResource(R.drawable.icon_light_off);
            }else {
                RecorderActivity.getLightButton(activity).setImageResource(R.drawable.icon_light_on);
            }
        }
    }
