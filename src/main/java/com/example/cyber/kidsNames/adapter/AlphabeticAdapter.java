/*
 * Feeds a list with one row per string in alphabets, showing the string on a background that marks
 * the single row whose position equals alphaPosition. Each row is inflated from alphabet_row once,
 * and its text and container views are cached in a handler tag so recycled rows skip the lookups.
 */
package com.example.cyber.kidsNames.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cyber.kidsNames.R;

public class AlphabeticAdapter extends BaseAdapter {
	Context context;
	public LayoutInflater layoutInflater=null;
	String[] alphabets;
	int alphaPosition;

	/**
	 * alphaPosition is fixed here; a value outside 0 to alphabets.length - 1 leaves every row
	 * unhighlighted.
	 */
	public AlphabeticAdapter(Context context, String[] alphabets,int alphaPosition) {
		this.alphabets=alphabets;
		this.context=context;
		this.alphaPosition=alphaPosition;
		layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return alphabets.length;
	}

	@Override
	public Object getItem(int position) {

		// Returns the position boxed as an Integer, not the string stored at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final handler handler;

		if(convertView==null){
			convertView=layoutInflater.inflate(R.layout.alphabet_row, null);
			handler=new handler();

			handler.textAlphabets = (TextView) convertView.findViewById(R.id.alphabetRow);
			handler.mLinearLayout=(LinearLayout) convertView.findViewById(R.id.layoutAlphabet);
			convertView.setTag(handler);
		}else{
			handler=(handler)convertView.getTag();
		}

		String letter;
		// Both branches set a background because a recycled row may still carry the highlight from
		// the position it showed before.
		if(position==alphaPosition){
			handler.mLinearLayout.setBackgroundResource(R.drawable.shape);
		} else {
			handler.mLinearLayout.setBackgroundResource(R.drawable.selector3);
		}
		letter=alphabets[position];
		handler.textAlphabets.setText(letter);

		return convertView;
	}
	public class handler {
		TextView textAlphabets;
		LinearLayout mLinearLayout;
	}
}
