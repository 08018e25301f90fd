/*
 * Shows one tab of names, chosen by the "viewPagerPosition" argument: 0 loads gender "Boy", 1
 * loads "Girl" and 2 loads every name from DatabaseHandler. listmodel holds the current source
 * list (the whole tab or one letter's names), and listModelTemp holds the rows on screen. The
 * search box fills listModelTemp from listmodel by prefix, while a tap in the A–Z column reloads
 * listmodel from the database and resets listModelTemp. Tapping a name opens detailScreenViewpager
 * with the whole listmodel and that name's item position. A receiver for "list_Action", registered
 * in onCreate and removed in onDestroy, reloads the lists.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.activities.MainActivity;
import com.example.cyber.kidsNames.adapter.AlphabeticAdapter;
import com.example.cyber.kidsNames.adapter.NamesListAdapter;
import com.example.cyber.kidsNames.database.DatabaseHandler;
import com.example.cyber.kidsNames.database.dbModel;
import com.example.cyber.kidsNames.helper.Controller;
import com.example.cyber.kidsNames.model.detailScreenViewpager;

import java.io.Serializable;
import java.util.ArrayList;

public class listFragment extends Fragment implements Serializable, Filterable {
    ListView listAlphabets, listNames;
    public NamesListAdapter namesListAdapter;
    AlphabeticAdapter alphabeticAdapter;
    public Context context;
    DatabaseHandler db;
    /**
     * Row i of the letter column is alphabets[i], so a tapped row position doubles as an index
     * into this array.
     */
    String alphabets[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    String alphabet;
    String type;
    /**
     * Item position of the last tapped name; onResume scrolls to it, and at its default of 0 that
     * is the top.
     */
    int tappedItemPosition;
    private View row;
    int pos;

    public Toolbar toolbar;
    public ArrayList<dbModel> listmodel;
    public EditText searchText;
    int positionFragment = 0;
    listReciever mReciever;
    public ArrayList<dbModel> listModelTemp = new ArrayList<>();
    /**
     * Selected letter row, or -1 when no letter filter is on; it also picks which query the
     * receiver runs.
     */
    public int selectedPositionAlphabet = -1;
    public int listNameSelected = -1;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReciever = new listReciever();
        getActivity().registerReceiver(mReciever, new IntentFilter("list_Action"));
        db = new DatabaseHandler(getActivity());
        positionFragment = getArguments().getInt("viewPagerPosition");

                // The pager in this package only creates tabs 0 to 2; on tab 2, type is left
                // unset.
                if (positionFragment == 0) {
                    type = "Boy";
                    listmodel = db.getGenderData(type);
                } else if (positionFragment == 1) {
                    type = "Girl";
                    listmodel = db.getGenderData(type);
                } else if (positionFragment == 2) {
                    listmodel = db.getData();
                }

                if (getArguments() == null) {
                    positionFragment = 0;
                }


       // Built once per fragment, so onCreateView reattaches this same adapter when the view is
       // rebuilt.
       namesListAdapter = new NamesListAdapter(getActivity(), listmodel);


    }




    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.list_names, container, false);
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar1);
        listAlphabets = (ListView) view.findViewById(R.id.listalphabets);
        alphabeticAdapter = new AlphabeticAdapter(getActivity(), alphabets, selectedPositionAlphabet);

        AnalyticSingaltonClass.getInstance(getContext()).sendScreenAnalytics("List of Names");

        listAlphabets.setAdapter(alphabeticAdapter);

        searchText = (EditText) view.findViewById(R.id.inputSearch);
        // Cleared before the text watcher below is attached, so this reset runs no filter pass.
        if (searchText.getText().toString().length() > 0) {
            searchText.setText("");
        }

        listNames = (ListView) view.findViewById(R.id.listNames);
        if (searchText.getText().toString().length() > 0) {
            searchText.setText("");
        }
        listNames.setAdapter(namesListAdapter);
        // Seeds the shown rows with the whole source list, so a tap before any search indexes the
        // same rows the adapter shows.
        listModelTemp.clear();
        listModelTemp.addAll(listmodel);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchText.setCursorVisible(true);
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // keep only names that start with the typed text
                String textSearch=searchText.getText().toString();
                // Equals textSearch's length. Names shorter than the typed text are skipped, which
                // also keeps substring in range. An empty box has length 0, and every name matches
                // "". Example: typed "al" keeps "Alina" ("Al" equals "al" ignoring case) and skips
                // "A".
                int length=searchText.length();
                listModelTemp.clear();
                // Filtering always runs over listmodel, so with a letter chosen the search narrows
                // within that letter's names.
                for (int i = 0; i < listmodel.size(); i++) {
                    String name = listmodel.get(i).getName().trim();
                    if (length <= name.length()) {
                        if (textSearch.equalsIgnoreCase(name.substring(0, length).trim()))
                            listModelTemp.add(listmodel.get(i));
                    }
                }

                // Text with no match hides the names list while keeping its space, and the letter
                // column stays; every other outcome shows both.
                if (searchText.length() != 0 && listModelTemp.size() == 0) {
                    listAlphabets.setVisibility(View.VISIBLE);
                    listNames.setVisibility(View.INVISIBLE);
                } else if (searchText != null && listModelTemp.size() > 0) {
                    listAlphabets.setVisibility(View.VISIBLE);
                    listNames.setVisibility(View.VISIBLE);
                } else {
                    listAlphabets.setVisibility(View.VISIBLE);
                    listNames.setVisibility(View.VISIBLE);
                }

                // A new adapter over listModelTemp is set on each change, and the list scrolls
                // back to its first row.
                namesListAdapter = new NamesListAdapter(getActivity(), listModelTemp);
                listNames.setAdapter(namesListAdapter);
                listNames.setSelection(0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listAlphabets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stored before the branch, but the receiver reads it only while
                // selectedPositionAlphabet is not -1.
                alphabet = alphabets[position];
                if (position == selectedPositionAlphabet) {
                    // tapping the selected letter again clears the letter filter
                    selectedPositionAlphabet = -1;
                    // Rebuilding the letter adapter with -1 redraws the column with no highlight;
                    // the tab's whole list is then reloaded.
                    alphabeticAdapter = new AlphabeticAdapter(getActivity(), alphabets, selectedPositionAlphabet);
                    listAlphabets.setAdapter(alphabeticAdapter);

                    if (positionFragment == 0) {
                        type = "Boy";
                        listmodel = db.getGenderData(type);
                    } else if (positionFragment == 1) {
                        type = "Girl";
                        listmodel = db.getGenderData(type);
                    } else if (positionFragment == 2) {
                        listmodel = db.getData();
                    }

                    namesListAdapter = new NamesListAdapter(getActivity(), listmodel);
                    listNames.setAdapter(namesListAdapter);


                } else {
                    selectedPositionAlphabet = position;

                    alphabeticAdapter = new AlphabeticAdapter(getActivity(), alphabets, selectedPositionAlphabet);
                    listAlphabets.setAdapter(alphabeticAdapter);

                    listAlphabets.setSelection(selectedPositionAlphabet);
                    // The search is cleared before listmodel is replaced, so the watcher's pass
                    // runs on the old list; the reset of listModelTemp after both branches then
                    // puts the new rows in place.
                    if (searchText != null) {
                        if (searchText.getText().toString().length() > 0) {
                            searchText.setText("");
                        }
                        ((MainActivity) getActivity()).hideKeyboard();
                    }
                    if (positionFragment == 0) {
                        type = "Boy";
                        listmodel = db.getAlphabeticalData(alphabet, type);
                        namesListAdapter = new NamesListAdapter(getActivity(), listmodel);
                        listNames.setAdapter(namesListAdapter);

                    } else if (positionFragment == 1) {
                        type = "Girl";
                        listmodel = db.getAlphabeticalData(alphabet, type);
                        namesListAdapter = new NamesListAdapter(getActivity(), listmodel);
                        listNames.setAdapter(namesListAdapter);

                    } else if (positionFragment == 2) {
                        listmodel = db.getAlphabeticalDataAll(alphabet);
                        namesListAdapter = new NamesListAdapter(getActivity(), listmodel);
                        listNames.setAdapter(namesListAdapter);
                    }
                }
                // Runs after either branch so listModelTemp again mirrors listmodel; row taps
                // index listModelTemp, so the two must agree while no search is active.
                listModelTemp.clear();
                listModelTemp.addAll(listmodel);
            }
        });

        listNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Unless the application's Controller has isPurchase set,
                // Controller.showOddInterstialAd runs before the detail screen opens.
                if(!((Controller)getActivity().getApplication()).isPurchase) {
                    Controller.showOddInterstialAd();
                }

                Bundle bundle = new Bundle();

                detailScreenViewpager detailScreenViewpager = new detailScreenViewpager();
                // The rows on screen are listModelTemp's, filtered or not, so the tapped name is
                // taken from it; its item position is its row in listmodel.
                dbModel data = listModelTemp.get(position);
                tappedItemPosition = data.getItemPosition();
                listNameSelected=listModelTemp.get(position).getItemPosition();

                ((MainActivity) getActivity()).setDrawerState(false);
                // The detail screen gets the tab, the tapped name's item position and the whole
                // listmodel rather than the filtered rows, so it pages through the full source
                // list.
                bundle.putInt("titlePosition", positionFragment);
                bundle.putInt("listPosition",listModelTemp.get(position).getItemPosition());
                bundle.putSerializable("list", listmodel);

                detailScreenViewpager.setArguments(bundle);
                // Replacing content_frame with a back-stack entry lets Back return to this list.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, detailScreenViewpager).addToBackStack(null).commit();
                // commit only schedules the transaction, so this runs first; clearing the box
                // makes the watcher refill listModelTemp with all of listmodel.
                if (searchText.getText().toString().length() > 0) {
                    searchText.setText("");
                }

                // The keyboard is hidden through the search field's window token.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

            }
        });

        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // The pager adapter calls this as tabs leave view, possibly before onCreateView, so the
        // views are null-checked; a hidden tab loses its search text and scrolls to the top.
        if (!isVisibleToUser) {
            if (searchText != null) {
                if (searchText.getText().toString().length() > 0) {
                    searchText.setText("");
                }
            }
        }
        if (!isVisibleToUser) {
            if (listNames != null)
                listNames.setSelection(0);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }



    @Override
    public void onResume() {
        super.onResume();

        // The shared drawer statics are set on each resume, since other screens such as aboutUs
        // overwrite them.
        MainActivity.index=-1;
        // Clearing the box runs the watcher, so the shown rows go back to the whole listmodel
        // before the scroll below.
        if (searchText.getText().toString().length() > 0) {
            searchText.setText("");
        }

        MainActivity.drawerSelectedPosition = 1;
        MainActivity.customAdapter.notifyDataSetChanged();

        ((MainActivity) getActivity()).hideKeyboard();

        // The item position of the last tapped name is used here as a list row to scroll back to
        // it.
        listNames.setSelection(tappedItemPosition);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReciever);
    }


    /**
     * Filtering is done by the search watcher, not through this method, which returns null.
     */
    @Override
    public Filter getFilter() {
        return null;
    }

    // reloads the names for this tab and the selected letter
    public class listReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no letter selected, the tab's whole list is reloaded. With one selected, the
            // names for that letter and type are loaded, and on tab 2 getAlphabeticalDataAll then
            // replaces them.
            if (selectedPositionAlphabet == -1) {

                if (positionFragment == 0) {
                    type = "Boy";
                    listmodel = db.getGenderData(type);
                } else if (positionFragment == 1) {
                    type = "Girl";
                    listmodel = db.getGenderData(type);
                } else if (positionFragment == 2) {
                    listmodel = db.getData();
                }


                if (getArguments() == null) {
                    positionFragment = 0;
                }

            } else
                listmodel = db.getAlphabeticalData(alphabet, type);
            if (selectedPositionAlphabet != -1) {
                if (positionFragment == 2) {
                    listmodel = db.getAlphabeticalDataAll(alphabet);
                }
            }
            // The adapter and listModelTemp are rebuilt from the new listmodel; the search box
            // text is left as it is.
            namesListAdapter = new NamesListAdapter(getActivity(), listmodel);
            listNames.setAdapter(namesListAdapter);
            listModelTemp.clear();
            listModelTemp.addAll(listmodel);

        }

    }
}
