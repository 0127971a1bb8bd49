/*
 * Lets the user write or pick a greeting and share it as plain text through the system chooser.
 * Twenty-five greetings are read from string resources into wish_list, and half_wish_list holds a
 * short preview of each at the same index, so a list position maps straight back to the full text.
 * The wish-list icon swaps between the preview list and the message box, tapping a preview opens a
 * dialog with the full greeting, and choosing Select copies it into the message box. The back key
 * closes the list first before it does anything else.
 */
package com.zalnovo.sol.augustindependence;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;

public class send_wishes_msgs extends AppCompatActivity {
    ImageView to_send , wish_list_icon;
    EditText for_sms;
    /**
     * Full greetings in the same order as the previews, used to look up the text for a tapped row.
     */
    private static String[] wish_list;
    /**
     * Fixed at 25 slots, matching the number of greetings loaded in onCreate.
     */
    private static String[] half_wish_list = new String[25];
    ListView listview_for_wish_list;
    /**
     * The greeting chosen last, shared between the item click handler and the dialogs.
     */
    String msg_text ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_wishes_msgs);
        to_send =findViewById(R.id.send);
        for_sms =findViewById(R.id.msg);
        wish_list_icon =findViewById(R.id.wish_list);
        listview_for_wish_list= findViewById(R.id.msgsListview);
        wish_list = new String[]{
                getResources().getString(R.string.wish_eid1),
                getResources().getString(R.string.wish_eid2),
                getResources().getString(R.string.wish_eid3),
                getResources().getString(R.string.wish_eid4),
                getResources().getString(R.string.wish_eid5),
                getResources().getString(R.string.wish_eid6),
                getResources().getString(R.string.wish_eid7),
                getResources().getString(R.string.wish_eid8),
                getResources().getString(R.string.wish_eid9),
                getResources().getString(R.string.wish_eid10),
                getResources().getString(R.string.wish_eid11),
                getResources().getString(R.string.wish_eid12),
                getResources().getString(R.string.wish_eid13),
                getResources().getString(R.string.wish_eid14),
                getResources().getString(R.string.wish_eid15),
                getResources().getString(R.string.wish_eid16),
                getResources().getString(R.string.wish_eid17),
                getResources().getString(R.string.wish_eid18),
                getResources().getString(R.string.wish_eid19),
                getResources().getString(R.string.wish_eid20),
                getResources().getString(R.string.wish_eid21),
                getResources().getString(R.string.wish_eid22),
                getResources().getString(R.string.wish_eid23),
                getResources().getString(R.string.wish_eid24),
                getResources().getString(R.string.wish_eid25),
        };

        // Each preview is the first 20 characters plus "....", so every greeting must be at least
        // 20 characters long or substring throws.
        for(int i=0;i<25;i++){
            half_wish_list[i]=wish_list[i].substring(0,20)+"....";
        }



        wish_list_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wish_listview();
            }
        });

        to_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is trimmed, so a message made only of spaces counts as empty and gets
                // the toast instead of the chooser.
                String txt2send = for_sms.getText().toString().trim();

                if (!txt2send.equals("")) {

                    ShareCompat
                            .IntentBuilder
                            .from(send_wishes_msgs.this)
                            .setType("text/plain")
                            .setChooserTitle("Share Your Wishes by Using ")
                            .setText(txt2send)
                            .startChooser();



                } else {
                    Toast.makeText(send_wishes_msgs.this, "Insert Your Message!", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Shows the chosen greeting in a standard alert dialog; Select puts it into the message box
     * and hides the list, and Back only closes the dialog.
     */
    public void open_msg_box ()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(send_wishes_msgs.this);
        dialog.setCancelable(false);
        dialog.setTitle("Here Is Complete Message");
        dialog.setMessage(msg_text);
        dialog.setPositiveButton("Select", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                listview_for_wish_list.setVisibility(View.INVISIBLE);
                for_sms.setVisibility(View.VISIBLE);
                for_sms.setText(msg_text);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }


    /**
     * Flips the visibility of the list and of the message box separately; since one is normally
     * shown while the other is hidden, the two trade places, for example a visible box and hidden
     * list become a hidden box and visible list.
     */
    public void wish_listview()

    {
        if(listview_for_wish_list.getVisibility() == View.VISIBLE)
        {
            listview_for_wish_list.setVisibility(View.INVISIBLE);
        }
        else

        {
            listview_for_wish_list.setVisibility(View.VISIBLE);
        }

        if(for_sms.getVisibility() ==View.VISIBLE)
        {
            for_sms.setVisibility(View.INVISIBLE);
        }

        else

        {
            for_sms.setVisibility(View.VISIBLE);
        }



        // A new adapter over the previews and a new click listener are set on every toggle.
        ArrayAdapter<String> itemsAdapter =
                new ArrayAdapter<String>(send_wishes_msgs.this, R.layout.wish_list_layout, half_wish_list);
        listview_for_wish_list.setAdapter(itemsAdapter);
        listview_for_wish_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the full wish_list, so tapping preview 3 loads the
                // whole third greeting.
                msg_text = wish_list[position];
                open_msgDia_box();

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // While the list is showing, back hides it and shows the message box again, and the
            // key is not passed to the superclass.
            if (listview_for_wish_list.getVisibility() == View.VISIBLE)
            {
                for_sms.setVisibility(View.VISIBLE);
                listview_for_wish_list.setVisibility(View.INVISIBLE);

                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the full greeting in a custom dialog layout that cannot be cancelled by tapping
     * outside, so it closes only through its two buttons.
     */
    public void open_msgDia_box()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(send_wishes_msgs.this);
        builder.setCancelable(false);
        final View promptsView = getLayoutInflater().inflate(R.layout.msg_dialog, null);
        final TextView msg = promptsView.findViewById(R.id.msg);
        final Button select = promptsView.findViewById(R.id.select);
        Button btn_back = promptsView.findViewById(R.id.btn_back);
        builder.setView(promptsView);

        final AlertDialog alert = builder.create();
        // The text is set from msg_text, which the item click handler assigns before calling this
        // method.
        msg.setText(msg_text);
        alert.show();

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select closes the list, puts the greeting in the editable box so the user can
                // change it before sending, and dismisses the dialog.
                listview_for_wish_list.setVisibility(View.INVISIBLE);
                for_sms.setVisibility(View.VISIBLE);
                for_sms.setText(msg_text);
                alert.dismiss();
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               alert.dismiss();
            }
        });



    }
}
