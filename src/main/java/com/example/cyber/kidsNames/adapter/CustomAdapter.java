/*
 * Builds a navigation drawer list whose first row is a header and whose later rows show the title
 * and icon of a drawerModel, so row p displays drawerItems[p - 1]. Every row inflates inflayout,
 * which holds both a header and a footer part, and visibility switches choose which part shows.
 * The row equal to the static MainActivity.drawerSelectedPosition gets a highlighted footer
 * background, so that field is shared state read on each bind.
 */
package com.example.cyber.kidsNames.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.activities.MainActivity;
import com.example.cyber.kidsNames.model.drawerModel;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<drawerModel> drawerItems;

	public CustomAdapter(Context context, ArrayList<drawerModel> drawerItems) {
		this.context=context;
		this.drawerItems = drawerItems;
		layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private LayoutInflater layoutInflater = null;

	@Override
	public int getCount() {
		// The extra slot is the header at position 0; with three items the drawer has four rows,
		// numbered 0 to 3.
		return drawerItems.size()+1;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Takes an index into drawerItems, not a row position: removing index 0 drops the item shown
	 * in row 1.
	 */
	public void remove(int position){
		drawerItems.remove(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Handler handler;
		if(convertView==null){
			convertView=layoutInflater.inflate(R.layout.inflayout, null);
			handler=new Handler();
			handler.textView=(TextView) convertView.findViewById(R.id.rowText);
			handler.imageIcon=(ImageView) convertView.findViewById(R.id.rowIcon);
			handler.footer= (LinearLayout) convertView.findViewById(R.id.footer);
			handler.header=(RelativeLayout)convertView.findViewById(R.id.header);
			handler.line=(LinearLayout)convertView.findViewById(R.id.line);
			convertView.setTag(handler);

		}else{
			handler=(Handler)convertView.getTag();
		}

		// to show a focused selected row
		if(position== MainActivity.drawerSelectedPosition){

			handler.footer.setBackgroundResource(R.drawable.abc);
		}else
		{
			// Resetting the non-selected background matters because a recycled row may still carry
			// an earlier highlight.
			handler.footer.setBackgroundResource(R.drawable.drawer_selector);
		}



		if(position==0){
			// the header layout is shown at index 0

			handler.footer.setVisibility(View.GONE);
			handler.header.setVisibility(View.VISIBLE);
			handler.line.setVisibility(View.GONE);

		}
		else  {
			// Item rows hide the header and the divider line; text and icon are taken from
			// drawerItems at position - 1 to skip the header slot.
			handler.footer.setVisibility(View.VISIBLE);
			handler.header.setVisibility(View.GONE);
			handler.textView.setText(drawerItems.get(position - 1).getDrawerTitle());
			handler.imageIcon.setBackgroundResource(drawerItems.get(position-1).getIcon());
			handler.line.setVisibility(View.GONE);

		}
		// Runs after the branch above, so row 3, the third item, keeps its footer and also shows
		// the divider line, overriding the GONE just set.
		if (position == 3) {
			handler.footer.setVisibility(View.VISIBLE);
			handler.line.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
	public class Handler{
		TextView textView;
		ImageView imageIcon;
		LinearLayout line;
		LinearLayout footer;
		RelativeLayout header;

	}
}
