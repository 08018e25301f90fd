/*
 * Shows dbModel entries as rows of name and meaning, and filters them by case-insensitive name
 * prefix. The filter is made on the first getFilter call and reused, keeping its own copy of the
 * list. performFiltering computes matches on a background thread, then publishResults refills
 * listModel on the UI thread and notifies the list. listModel is the same list object passed to
 * the constructor, so filtering changes the caller's list in place.
 */
package com.example.cyber.kidsNames.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.database.dbModel;
import com.example.cyber.kidsNames.helper.Controller;

import java.util.ArrayList;

public class NamesListAdapter extends BaseAdapter implements Filterable {
	public Context context;
	public ArrayList<dbModel> listModel;
	public LayoutInflater layoutInflater;
	public FilterNames filter;
	Controller sController;

	public NamesListAdapter(Context context, ArrayList<dbModel> listModel) {

		this.context = context;
		this.listModel = listModel;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return listModel.size();
	}

	@Override
	public Object getItem(int position) {


			// Returns the position boxed as an Integer; the dbModel itself is read through
			// listModel.get(position).
			return position;

	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public Filter getFilter() {
		// Because the filter copies listModel when it is created, entries added to listModel after
		// the first call are not in that copy and vanish once a filter result is published.
		if (filter == null) {
			filter = new FilterNames();
		}
		return filter;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Handler handler;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.names_list_row, null);
			handler = new Handler();
			handler.textName = (TextView) convertView.findViewById(R.id.textName);
			handler.textMeaning = (TextView) convertView.findViewById(R.id.meaningText);
			handler.imageforward = (ImageView)convertView.findViewById(R.id.imgbtn);
			convertView.setTag(handler);
		} else {
			handler = (Handler) convertView.getTag();
		}

		// Both typefaces are loaded from assets on every call, for new and recycled rows alike.
		Typeface boldFont = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Roboto_Bold.ttf");
		Typeface regularFont = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Roboto_Regular.ttf");

		String textName = listModel.get(position).getName();
		handler.textName.setTypeface(boldFont);
		handler.textName.setText(textName);

		String textMeaning = listModel.get(position).getMeaning();
		handler.textMeaning.setTypeface(regularFont);
		handler.textMeaning.setText(textMeaning);


		return convertView;
	}


	public class Handler {
		TextView textName, textMeaning;
		ImageView imageView;
		LinearLayout mlayout;
		ImageView imageforward;

	}

	public class FilterNames extends Filter {
		// The full list as it was when the filter was made; nothing changes it afterwards.
		ArrayList<dbModel> allNames = new ArrayList<dbModel>(listModel);

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// A null or empty constraint returns the whole list, allNames.
			if (!(constraint == null || constraint.length() == 0)) {

				ArrayList<dbModel> filterList = new ArrayList<dbModel>();

				// Filtering reads allNames and not listModel, so a shorter prefix brings back
				// removed names and the UI thread refilling listModel cannot disturb this
				// background pass.
				for (dbModel j : allNames) {

					// Both sides are upper-cased, so the constraint "al" matches "Alice" and
					// "ALBERT" but not "Sal".
					if ((j.getName().toUpperCase()).startsWith(constraint
							.toString().toUpperCase())) {

						filterList.add(j);

					}

				}

				results.count = filterList.size();
				results.values = filterList;
			}else{

				results.values = allNames;
				results.count = allNames.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
									  FilterResults results) {
			// copy first, so allNames itself is never cleared
			ArrayList<dbModel> values = new ArrayList<dbModel>((ArrayList<dbModel>) results.values);
			// Clearing and refilling keeps listModel the same object that getCount and getView
			// read.
			listModel.clear();

			listModel.addAll(values);

			notifyDataSetChanged();
			// An empty result also invalidates the data set, after the change notification above.
			if (results.count == 0)
				notifyDataSetInvalidated();
			else
				notifyDataSetChanged();

		}
	}

}
