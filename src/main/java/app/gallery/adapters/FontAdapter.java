/*
 * Lists the font files in the "styletextview" assets folder, and each row shows the file name
 * drawn in its own font. The constructor reads the asset names once. getView builds a Typeface
 * from the matching asset path for each bound row, and rows are recycled through a holder stored
 * in the view tag.
 */
package app.gallery.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvomex.video.editor.R;

import java.io.IOException;

import app.common.LogMessageBuilder;

public class FontAdapter extends BaseAdapter {
    public Context context;

    public String[] fontNames;

    public LayoutInflater inflater;

    public FontAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        AssetManager assetManager = this.context.getResources().getAssets();

        // The array starts empty so that a failed asset listing leaves zero rows rather than a
        // null that getCount would dereference.
        this.fontNames = new String[0];
        try {
            this.fontNames = assetManager.list("styletextview");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return this.fontNames.length;
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0, so a caller must resolve a position
        // through fontNames.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.font_text_file, parent, false);
            holder = new FontViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }

        // The Typeface is built from the asset on every bind and is not cached. For position i the
        // path is "styletextview/" followed by fontNames[i].
        Typeface typeFace = Typeface.createFromAsset(
                this.context.getAssets()
                , LogMessageBuilder.begin("styletextview/").append(this.fontNames[position]).toString()
        );
        // The label is the raw asset file name, extension included.
        holder.fontName.setText(LogMessageBuilder.begin("").append(this.fontNames[position]).toString());
        holder.fontName.setTypeface(typeFace);
        return convertView;
    }

    private class FontViewHolder {
        public TextView fontName;

        public FontViewHolder(View view) {
            fontName = view.findViewById(R.id.font_name);
        }
    }
}
