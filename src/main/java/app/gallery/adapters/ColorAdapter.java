/*
 * Supplies a BaseAdapter that shows one swatch per color in the rainbow array resource. The
 * constructor reads the colors once into an int array. That array then sets the item count and
 * each swatch's background, and rows are recycled through a holder stored in the view tag.
 */
package app.gallery.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvomex.video.editor.R;

public class ColorAdapter extends BaseAdapter {
    public Context context;
    public int[] colors;

    public LayoutInflater inflater;

    public ColorAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Colors are copied into a plain array so the TypedArray can be recycled at once; an entry
        // that does not resolve to a color falls back to 0, which is transparent.
        TypedArray ta = this.context.getResources().obtainTypedArray(R.array.rainbow);
        this.colors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            this.colors[i] = ta.getColor(i, 0);
        }
        ta.recycle();
    }

    @Override
    public int getCount() {
        return this.colors.length;
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position, so a caller must map a
        // clicked position to its color through the colors array.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is stored as the tag; otherwise the stored holder is reused and findViewById is skipped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_color, parent, false);
            holder = new ColorViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ColorViewHolder) convertView.getTag();
        }
        holder.swatch.setBackgroundColor(this.colors[position]);
        return convertView;
    }

    private class ColorViewHolder {
        public ImageView swatch;

        public ColorViewHolder(View view) {
            swatch = view.findViewById(R.id.img_color);
        }
    }
}
