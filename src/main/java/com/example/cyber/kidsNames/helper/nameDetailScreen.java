/*
 * Shows one name and its meaning, taken from the fragment arguments, and shares it on request. A
 * receiver for the "share_Action" broadcast is registered in onCreate and unregistered in
 * onDestroy. When a broadcast's "sharePosition" equals this fragment's position, the fragment
 * saves a screenshot of the window to the external cache and opens a share chooser with the image
 * and text, falling back to text only if saving fails. inProcess blocks repeat shares until
 * onResume clears it.
 */
package com.example.cyber.kidsNames.helper;

import ads.AnalyticSingaltonClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cyber.kidsNames.R;
import com.example.cyber.kidsNames.activities.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class nameDetailScreen extends Fragment
{
    TextView textName, textMeaning, textUrdu;
    String name, meaning, shareBody;
    int position;
    public Toolbar toolbar;
    /**
     * Static, so every instance shares one field and the most recently created view wins; only its
     * root view is used, so the capture is of the whole window.
     */
    public static LinearLayout screenLayout;
    Bitmap bitmap;
    ShareReceiver receive;
    /**
     * Set on the first matching broadcast so rapid repeats start no second chooser.
     */
    boolean inProcess = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receive = new ShareReceiver();
        // Every detail fragment registers for the same action; the position check in
        // ShareReceiver makes sure only the matching name handles it.
        getActivity().registerReceiver(receive, new IntentFilter("share_Action"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the fragment.
        getActivity().unregisterReceiver(receive);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v=inflater.inflate(R.layout.detail_screen,container,false);

        textName=(TextView)v.findViewById(R.id.textName);
        textMeaning=(TextView)v.findViewById(R.id.textMeaning);
        textUrdu=(TextView)v.findViewById(R.id.textUrdu);
        screenLayout=(LinearLayout)v.findViewById(R.id.screenLayout);

        //Analytics
        AnalyticSingaltonClass.getInstance(getContext()).sendScreenAnalytics("Name description");

        // The arguments must supply "name", "meaning" and "position"; position is what
        // ShareReceiver compares against.
        name=getArguments().getString("name");
        meaning=getArguments().getString("meaning");
        position=getArguments().getInt("position");

        //Font is loaded but not applied to any view
        Typeface font=Typeface.createFromAsset(getResources().getAssets(), "fonts/SkaterGirlsRock.ttf");
        textName.setText(name);
        textMeaning.setText(meaning);

        toolbar=(Toolbar)getActivity().findViewById(R.id.toolbar1);
        // Appended after the name and meaning in the shared text.
        shareBody=getResources().getString(R.string.shareBody);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.index=-1;
        ((MainActivity)getActivity()).setDrawerState(false);
        // The chooser pauses this fragment; on return it resumes here, which allows the next
        // share.
        inProcess = false;
    }

    public class ShareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads -1 when the broadcast carries no position.
            int sharePosition = intent.getIntExtra("sharePosition",-1);
            if ((position == sharePosition) && !inProcess) {
                inProcess = true;
                // Name and meaning each get their own line pair, separated by blank lines, then
                // the share body.
                String SubjectBody = "Name : " + name + "\n\nMeaning : " + meaning + "\n\n" + shareBody;
                shareMessage(getResources().getString(R.string.Subject), SubjectBody);
            }
        }

        private void shareMessage (String subject, String body) {
            // A failed screenshot write falls back to a plain-text share so the user can still
            // share.
            if (saveShareImage()) {
                shareAppWithAppIcon(subject, body);
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        }

        private void shareAppWithAppIcon(String subject, String body) {
            // Same directory and file name that saveShareImage writes, so this points at the image
            // just saved.
            String path = getActivity().getExternalCacheDir() + "/screenshot.png";
            Uri uri = Uri.fromFile(new File(path));
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            // A wildcard type because the intent carries both text and an image stream.
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, body);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }

        private boolean saveShareImage() {
            // The drawing cache is enabled only long enough to copy it; createBitmap makes a copy
            // that survives disabling the cache.
            View v1 = screenLayout.getRootView();
            v1.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            File root = getActivity().getExternalCacheDir();
            FileOutputStream out = null;
            // The same file name is used each time, so each share overwrites the previous
            // screenshot.
            File file = new File(root, "screenshot.png");
            try {
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                // Reports success only after the file is flushed and closed.
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    out.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                return false;
            }
        }
    }
}
