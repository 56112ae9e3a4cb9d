/*
 * Switches the app to the tapped theme when it differs from the current one. The old theme's image
 * directory is deleted in the background and the created-image list is cleared. The new theme is
 * then stored and saved, the activity is reset, and ImageCreatorService is started with the new
 * theme's name. Finally every row rebinds so the check mark moves.
 */
package app.gallery.adapters;

import android.content.Intent;
import android.view.View;

import com.jalvomex.video.editor.service.ImageCreatorService;

public class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final int position;


    public ThemeClickListener(ThemeAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        if (this.adapter.themes.get(this.position) != this.adapter.app.selectedTheme) {
            // This runs before selectedTheme changes, so it receives the old theme's name and
            // deletes that theme's images.
            this.adapter.loadTheme(this.adapter.app.selectedTheme.toString());
            this.adapter.app.createdImages.clear();
            this.adapter.app.selectedTheme = this.adapter.themes.get(this.position);
            this.adapter.app.saveSelectedTheme(this.adapter.app.selectedTheme.toString());
            this.adapter.activity.reset();
            // The service starts only after the theme is saved, so the intent carries the new
            // theme's name.
            Intent intent = new Intent(this.adapter.app, ImageCreatorService.class);
            intent.putExtra("selected_theme", this.adapter.app.getSelectedThemeName());
            this.adapter.app.startService(intent);
            this.adapter.notifyDataSetChanged();
        }
    }
}
