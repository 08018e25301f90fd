/*
 * Lists MoreAppsModel entries, each with a name and an icon found by name among the app's drawable
 * resources. Row 0 differs from the rest: it shows a large top image and hides layoutTop, while
 * every later row does the reverse. The row layout variant depends on the deviceS3 flag of the
 * Controller taken from the application context, and a view holder caches the row views together
 * with the Regular Roboto typeface set when a row is first inflated.
 */
package com.example.cyber.kidsNames.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.helper.Controller;
import com.example.cyber.kidsNames.helper.MoreAppsModel;

import java.util.ArrayList;

public class MoreAppsAdapter extends BaseAdapter {

	int selected;
	private Context mContext;
	ArrayList<MoreAppsModel> listMoreApps;
	Controller mController;

	public MoreAppsAdapter(Context mContext, ArrayList<MoreAppsModel> listMoreApps) {
		this.mContext = mContext;
		this.listMoreApps = listMoreApps;
		// The application object has to be a Controller, otherwise this cast throws
		// ClassCastException.
		mController = (Controller) mContext.getApplicationContext();
	}

	@Override
	public int getCount() {
		return listMoreApps.size();
	}

	@Override
	public Object getItem(int position) {
		return listMoreApps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {

			// The layout is chosen only when a row is inflated, so a recycled row keeps the
			// variant it was built with.
			if(mController.deviceS3)
				convertView = inflater.inflate(R.layout.row_more_apps_s3, null);
			else
				convertView = inflater.inflate(R.layout.row_more_apps, null);

			viewHolder = new ViewHolder();

			viewHolder.tvAppName = (TextView) convertView.findViewById(R.id.tv_app_name);
			viewHolder.imgAppIcon = (ImageView) convertView.findViewById(R.id.img_app_icon);

			viewHolder.imgTopMoreApps = (ImageView) convertView.findViewById(R.id.imgTopMoreApps);
			viewHolder.layoutTop = (RelativeLayout) convertView.findViewById(R.id.layout_top_more_apps);

			// The typeface is applied once per inflated row; recycled rows keep it because nothing
			// else here changes it.
			Typeface font = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/Roboto_Regular.ttf");
			viewHolder.tvAppName.setTypeface(font);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (position > 0) {
			viewHolder.imgTopMoreApps.setVisibility(View.GONE);
			viewHolder.layoutTop.setVisibility(View.VISIBLE);
		} else {
			viewHolder.imgTopMoreApps.setVisibility(View.VISIBLE);
			// getIdentifier returns 0 when no drawable has that name, so the id > 0 test leaves
			// the top image as it was for a missing icon.
			int id = mContext.getResources().getIdentifier("drawable/" + listMoreApps.get(position).getAppIcon(),
					null, mContext.getPackageName());

			if (id > 0) {
				viewHolder.imgTopMoreApps.setImageResource(id);
			}
			viewHolder.layoutTop.setVisibility(View.GONE);
		}

		// Looked up for every row, including row 0, because the small icon beside the name is
		// filled on each bind.
		int resId = mContext.getResources().getIdentifier("drawable/" + listMoreApps.get(position).getAppIcon(), null,
				mContext.getPackageName());

		viewHolder.tvAppName.setText(listMoreApps.get(position).getAppName());

		// With an icon the name sits left of centre beside it; without one the icon is removed
		// from layout and the name is centred, so an entry whose icon names no drawable gets resId
		// 0 and takes the centred branch.
		if (resId > 0) {
			viewHolder.imgAppIcon.setVisibility(View.VISIBLE);
			viewHolder.imgAppIcon.setImageResource(resId);
			viewHolder.tvAppName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		} else {
			viewHolder.imgAppIcon.setVisibility(View.GONE);
			viewHolder.tvAppName.setGravity(Gravity.CENTER);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView tvAppName;
		ImageView imgAppIcon, imgTopMoreApps;
		RelativeLayout layoutTop;

	}

}
