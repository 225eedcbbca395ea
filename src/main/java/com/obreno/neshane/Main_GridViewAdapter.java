/*
 * Adapts parallel arrays of titles and icon resource ids to grid cells, each showing its title in
 * the fa.ttf asset typeface next to its icon. The count comes from the titles, so the icon array
 * must be at least as long.
 */
package com.obreno.neshane;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class Main_GridViewAdapter extends BaseAdapter {
  Context context;
  String[] mTitle;
int[] mIcon;
  Typeface font;
  LayoutInflater inflater;
  public Main_GridViewAdapter(Context context, String[] title, int[] icon) {
      this.context = context;
      this.mTitle = title;
      this.mIcon = icon;
      // The typeface is loaded once here and shared by all cells.
      font=Typeface.createFromAsset(context.getAssets(), "fa.ttf");
  }
  @Override
  public int getCount() {
      return mTitle.length;
  }
  @Override
  public Object getItem(int position) {
      return mTitle[position];
  }
  @Override
  public long getItemId(int position) {
      return position;
  }
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

      // A fresh cell is inflated on every call; convertView is not reused.
      inflater = (LayoutInflater) context
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View itemView = inflater.inflate(R.layout.main_list_item, parent, false);
      TextView txtTitle = (TextView) itemView.findViewById(R.id.item_text);
      txtTitle.setTypeface(font);
	ImageView imgIcon = (ImageView) itemView.findViewById(R.id.item_image);
      txtTitle.setText(mTitle[position]);
      imgIcon.setImageResource(mIcon[position]);
      return itemView;
  }
}
