/*
 * Shows the bookmarked names (flag 1) beside an A–Z letter list and a prefix search box. listmodel
 * holds the latest database result, either all bookmarks or one letter's bookmarks. listModelTemp
 * is the subset actually shown, and name taps index into it. The static selectedPositionAlphabet
 * (-1 for none) drives the letter highlight and tells the broadcast receiver which query to rerun.
 * onCreate registers that receiver and onDestroy unregisters it; onCreateView builds the views and
 * listeners; onResume clears the letter and search and reloads. Tapping a name opens FavViewPager
 * with the name's position and listmodel.
 */
package com.example.cyber.kidsNames.fragments;

import ads.AnalyticSingaltonClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.activities.MainActivity;
import com.example.cyber.kidsNames.adapter.BookmarksCustomAdapter;
import com.example.cyber.kidsNames.adapter.NamesListAdapter;
import com.example.cyber.kidsNames.database.DatabaseHandler;
import com.example.cyber.kidsNames.database.dbModel;
import com.example.cyber.kidsNames.model.FavViewPager;

import java.util.ArrayList;

public class BookmarksFragment extends Fragment{
    ListView listAlphabets, listNames;
    BookmarksCustomAdapter alphabeticAdapter;
    LinearLayout widgetsLayout, bookmarksText;
    TextView noBookmarks;
    DatabaseHandler db;
    private View row;
    public Context context;
    /**
     * Most recent query result. It is also the list handed to the pager, so it must be the list
     * that itemPosition values refer to.
     */
    public ArrayList<dbModel> listmodel;
    public NamesListAdapter namesListAdapter;
    /**
     * Filtered view of listmodel that the names list shows; click positions are looked up here,
     * not in listmodel.
     */
    public ArrayList<dbModel> listModelTemp = new ArrayList<>();


    /**
     * Index in this array equals the row position in the letter list, which is how a tapped row
     * becomes a query letter.
     */
    String[] alphabets = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};
    String alphabet;
    EditText searchText;
    public Toolbar toolbar;

    int positionFragment = 0;
    /**
     * Static, so one value is shared by every instance and outlives a recreated fragment; onCreate
     * and onResume reset it to -1.
     */
    public static int selectedPositionAlphabet = -1;
    public static boolean isFavEmpty;
    String type;
    UpdatedListReciever mReciever;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listmodel = new ArrayList<>();
        mReciever = new UpdatedListReciever();
        // Registered on the hosting activity, so onDestroy must unregister it from the same
        // activity.
        this.getActivity().registerReceiver(mReciever, new IntentFilter("list_Action"));
        db = new DatabaseHandler(getActivity());
        listmodel = db.getFavData();
        selectedPositionAlphabet=-1;



    }

    //Intializing Variables and checking fragment's state
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        row = inflater.inflate(R.layout.list_names, container, false);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar1);
        AnalyticSingaltonClass.getInstance(getContext()).sendScreenAnalytics("Bookmarks");
        bookmarksText = (LinearLayout)row.findViewById(R.id.bookmarksText);
        widgetsLayout = (LinearLayout)row.findViewById(R.id.widgetsLayout);
        MainActivity.tvHeading.setText("Bookmarks");

        listAlphabets = (ListView) row.findViewById(R.id.listalphabets);
        alphabeticAdapter = new BookmarksCustomAdapter(getActivity(), alphabets, selectedPositionAlphabet);
        noBookmarks = (TextView)row.findViewById(R.id.noBookmarksText);
        // Queried again here so a recreated view, e.g. after returning from the pager, shows
        // bookmarks changed since onCreate.
        listmodel=db.getFavData();
        namesListAdapter = new NamesListAdapter(getActivity(), listmodel);
        listAlphabets.setAdapter(alphabeticAdapter);
        searchText = (EditText) row.findViewById(R.id.inputSearch);
        listNames = (ListView) row.findViewById(R.id.listNames);
        listNames.setAdapter(namesListAdapter);
        // Starts as a full copy so name taps work before any search or letter is chosen.
        listModelTemp.clear();
        listModelTemp.addAll(listmodel);

        //Setting Bookmarks Icon visibility
        if(listmodel.size()==0)
        {
            // With no bookmarks at all, the letters, names and search box are hidden, so no search
            // can be typed until the list is reloaded with entries.
            bookmarksText.setVisibility(View.VISIBLE);
            listAlphabets.setVisibility(View.INVISIBLE);
            listNames.setVisibility(View.INVISIBLE);
            searchText.setVisibility(View.INVISIBLE);
            noBookmarks.setText("No Bookmarks Available");

        }

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                searchText.setCursorVisible(true);
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed span, so each keystroke refilters
                // from scratch.
                String textSearch = searchText.getText().toString();
                int length = searchText.length();
                // Typing drops any letter highlight.
                selectedPositionAlphabet = -1;
                alphabeticAdapter = new BookmarksCustomAdapter(getActivity(), alphabets, selectedPositionAlphabet);
                listModelTemp.clear();

                // Filters listmodel, so after a letter tap the search runs within that letter's
                // bookmarks. Empty text has length 0 and matches every name.
                for (int i = 0; i < listmodel.size(); i++)
                {
                    String name = listmodel.get(i).getName().trim();

                    // Names shorter than the search text are skipped, which also keeps substring
                    // below from throwing.
                    if (length <=  name.length()
                            )
                    {

                        // Case-insensitive prefix test: "al" against "Aliya" compares "Al" and
                        // keeps it, while "al" against "Bo" fails.
                        if (textSearch.equalsIgnoreCase(name.substring(0, length).trim()))    //the name starts with the search text
                        {
                            listModelTemp.add(listmodel.get(i));         //adding query listModelTemp
                        }
                    }
                }

                // No match shows the empty message but keeps the letters visible, so a letter can
                // still be picked.
                if (searchText!= null && listModelTemp.size()==0)               //show the empty state if no data is found
                {
                    selectedPositionAlphabet=-1;
                    alphabeticAdapter = new BookmarksCustomAdapter(getActivity(), alphabets, selectedPositionAlphabet);
                    bookmarksText.setVisibility(View.VISIBLE);
                    listAlphabets.setVisibility(View.VISIBLE);
                    listNames.setVisibility(View.INVISIBLE);
                    noBookmarks.setVisibility(View.VISIBLE);
                    noBookmarks.setText("No Bookmarks Available");

                    if(selectedPositionAlphabet!=-1)
                    Toast.makeText(getContext(), "No Bookmarks Available", Toast.LENGTH_SHORT).show();

                }
                else if(searchText!= null && listModelTemp.size()>0)        ////show the results when searching
                {
                    bookmarksText.setVisibility(View.GONE);
                    listAlphabets.setVisibility(View.VISIBLE);
                    listNames.setVisibility(View.VISIBLE);
                }

                // A new adapter over listModelTemp is set on every keystroke.
                namesListAdapter = new NamesListAdapter(getActivity(), listModelTemp);
                listNames.setAdapter(namesListAdapter);
            }

            @Override
            public void afterTextChanged(Editable s)
            {


            }
        });

        listAlphabets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Stored in a field so the receiver can rerun this letter's query later.
                alphabet = alphabets[position];

                // The letter's bookmarks are queried once to test for emptiness and queried again
                // when the list is loaded.
                if ((db.getAlphabeticalDataFav(alphabet)).size()==0)
                {
                    ((MainActivity) getActivity()).showShortToast("No Bookmarks Available", 1500);
                }
                else
                {
                    listmodel = db.getAlphabeticalDataFav(alphabet);                       //querying from database

                    // Tapping the highlighted letter again removes the highlight and restores all
                    // bookmarks.
                    if (position == selectedPositionAlphabet)                        //if position is equals to clicked position the cancel the highlight
                    {
                        selectedPositionAlphabet = -1;
                        alphabeticAdapter = new BookmarksCustomAdapter(getActivity(), alphabets, selectedPositionAlphabet);
                        listAlphabets.setAdapter(alphabeticAdapter);

                        listmodel = db.getFavData();
                        namesListAdapter = new NamesListAdapter(getActivity(), listmodel);
                        listNames.setAdapter(namesListAdapter);
                    }

                    else                                        //if position is not equals then highlight and querying from database for specific alphabet
                    {

                        selectedPositionAlphabet = position;
                        alphabeticAdapter = new BookmarksCustomAdapter(getActivity(), alphabets, selectedPositionAlphabet);
                        listAlphabets.setAdapter(alphabeticAdapter);
                        // Scrolls the letter list so the chosen letter is on screen.
                        listAlphabets.setSelection(selectedPositionAlphabet);      //scroll upto it position

                        if (searchText.getText().toString().length() > 0)         //When searching
                        {
                            // Clearing the text fires onTextChanged, which resets the selection to
                            // -1, so it is set again here; listmodel is reloaded after.
                            searchText.setText("");
                            selectedPositionAlphabet = position;
                            ((MainActivity) getActivity()).hideKeyboard();
                        }

                        listmodel = db.getAlphabeticalDataFav(alphabet);
                        namesListAdapter = new NamesListAdapter(getActivity(), listmodel);
                        listNames.setAdapter(namesListAdapter);
                        listNames.setVisibility(View.VISIBLE);
                        noBookmarks.setVisibility(View.INVISIBLE);
                    }

                    // Kept in step with listmodel so name taps index the list now shown.
                    listModelTemp.clear();
                    listModelTemp.addAll(listmodel);               //List after searching an alphabet's
                }

                // Clearing the field runs onTextChanged, which sets the selection to -1 and
                // refills listModelTemp with all of listmodel, since empty text matches every
                // name.
                if (searchText.getText().toString().length() > 0)
                {
                    searchText.setText("");
                }

                // Repeats the emptiness query; the toast shows only while a letter is still
                // selected.
                if ((db.getAlphabeticalDataFav(alphabet)).size()==0 && searchText != null && selectedPositionAlphabet!=-1)
                {
                    ((MainActivity) getActivity()).showShortToast("No Bookmarks Available", 1500);
                }

                // Closes the soft keyboard using the search field's window token.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            }
        });
        listNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                FavViewPager favViewPager = new FavViewPager();
                Bundle args = new Bundle();
                // itemPosition is the row's index in the query that built listmodel, not its place
                // in the filtered list. A row shown first after a search may carry 2 if it was
                // third in listmodel.
                args.putInt("listPosition",listModelTemp.get(position).getItemPosition());
                // The whole list is stored as a Serializable, so its elements must be serializable
                // for the Bundle to be saved.
                args.putSerializable("list",listmodel);


                favViewPager.setArguments(args);
                android.support.v4.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Added to the back stack, so Back returns here, the view is rebuilt and onResume
                // reloads the bookmarks.
                transaction.replace(R.id.content_frame, favViewPager).addToBackStack(null).commit();
                if (searchText.getText().toString().length() > 0)
                {
                    searchText.setText("");
                }

                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

            }
        });
        return row;
    }

    //Resetting the state when the fragment resumes
    @Override
    public void onResume() {
        super.onResume();
        // Any letter highlight is dropped on resume, and the unfiltered list is shown to match.
        selectedPositionAlphabet = -1;
        alphabeticAdapter = new BookmarksCustomAdapter(getActivity(), alphabets, selectedPositionAlphabet);
        listAlphabets.setAdapter(alphabeticAdapter);
        // Reloading here picks up bookmarks changed in the pager.
        listmodel = db.getFavData();
        namesListAdapter = new NamesListAdapter(getActivity(), listmodel);
        listNames.setAdapter(namesListAdapter);
        listModelTemp.clear();
        listModelTemp.addAll(listmodel);
        ((MainActivity) getActivity()).setDrawerState(true);
        // Records index 2 in MainActivity's static fields while this screen is showing.
        MainActivity.drawerSelectedPosition = 2;
        MainActivity.index = 2;

        if (searchText.getText().toString().length() > 0)                  //clearing the edittext and hiding the keyboard when search value is greater than 0
        {
            // Clearing fires onTextChanged, which refills listModelTemp from the reloaded
            // listmodel.
            searchText.setText("");
        }

        ((MainActivity) getActivity()).hideKeyboard();
        MainActivity.customAdapter.notifyDataSetChanged();

        //Setting Bookmarks Icon visibility
        if(listmodel.size()==0)
        {
            // Same empty state as onCreateView, applied after the reload.
            bookmarksText.setVisibility(View.VISIBLE);
            listAlphabets.setVisibility(View.INVISIBLE);
            listNames.setVisibility(View.INVISIBLE);
            searchText.setVisibility(View.INVISIBLE);
            noBookmarks.setText("No Bookmarks Available");

        }

    }

    //Unregistering the list update receiver when the fragment is destroyed
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate; the receiver is dropped only when the fragment
        // is destroyed, not when its view goes.
        getActivity().unregisterReceiver(mReciever);
    }

    //Reloading the bookmarks when a bookmark is added or removed
    public class UpdatedListReciever extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Reruns whichever query matches the current highlight, all bookmarks or the last
            // tapped letter's.
            if(selectedPositionAlphabet==-1)
            {
                listmodel = db.getFavData();
            }
            else
            {
                listmodel = db.getAlphabeticalDataFav(alphabet);
            }

            // The shown list is reset to the full result, so any search filter is dropped even
            // though the search text is left as it was.
            listModelTemp.clear();
            listModelTemp.addAll(listmodel);
            // listmodel is a new list object, so the names list gets a new adapter over it.
            namesListAdapter = new NamesListAdapter(getActivity(), listmodel);
            listNames.setAdapter(namesListAdapter);

        }
    }


}
