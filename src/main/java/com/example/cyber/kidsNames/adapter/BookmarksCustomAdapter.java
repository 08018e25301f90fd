/*
 * Supplies rows for a list of strings, one per array entry, using the same alphabet_row layout and
 * cached handler views as the alphabet list. The row at alphaPosition gets the shape background
 * and all others get selector3. getView reads alphabets and alphaPosition, which are set once in
 * the constructor and never changed afterwards.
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

public class BookmarksCustomAdapter extends BaseAdapter {

    Context context;
    public LayoutInflater layoutInflater=null;
    String[] alphabets;
    int alphaPosition;

    /**
     * Nothing here changes alphaPosition after construction, so showing a different highlighted
     * row means building a new adapter.
     */
    public BookmarksCustomAdapter(Context context, String[] alphabets,
                                  int alphaPosition) {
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

        // Hands back the position itself as an Integer rather than the entry at that position.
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
        // The background is reassigned on every call, so a recycled row that was highlighted
        // before is reset when it shows another position.
        if(position==alphaPosition){
            handler.mLinearLayout.setBackgroundResource(R.drawable.shape);
        } else {
            handler.mLinearLayout.setBackgroundResource(R.drawable.selector3);
        }
        // getCount returns alphabets.length, so every position the list asks for falls inside the
        // array.
        letter=alphabets[position];
        handler.textAlphabets.setText(letter);

        return convertView;
    }
    public class handler {
        TextView textAlphabets;
        LinearLayout mLinearLayout;
    }

}
