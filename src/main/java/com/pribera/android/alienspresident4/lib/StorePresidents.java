/*
 * Shows a list of presidents handed over by the launching intent and sends back the one the user
 * chooses to buy or select. onCreate copies the rows from the intent extra ".arpreslist" into
 * listPresidents, and setViewAdapter binds them to the ListView. A plain tap or a long press on a
 * row opens the same context menu, which offers Buy or Select depending on the row's price.
 * menuChoice then puts the action and key on the result intent, sets RETURN_CODE_SUCCESS and
 * finishes. The options menu and the return button either close the screen or open the new-player
 * dialog.
 */
package com.pribera.android.alienspresident4.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.FragmentManager;

import com.pribera.android.games.lib.abstracts.GplayAbstract;

import java.util.ArrayList;
import java.util.HashMap;

public class StorePresidents extends GplayAbstract implements CreateUserDialogFragment.CreateUserDialogFragmentListener {

    /**
     * RETURN_CODE_SUCCESS is set when a row is bought or selected, and RETURN_CODE_FAILED is
     * preset in onCreate when the list is empty.
     */
    public static final int RETURN_CODE_SUCCESS = 1;
    public static final int RETURN_CODE_FAILED = 2;
    public static final int RETURN_CODE_EDIT = 3;
    /**
     * Ids repeat across menus: MENU_NEW_PLAYER and MENU_SELECT are both 2, and MENU_BUY and
     * MENU_RETURN are both 3. Options items go through applyOptionMenuChoice and context items
     * through menuChoice, so each switch only ever sees the ids of its own menu.
     */
    public static final int MENU_NEW_PLAYER = 2;
    public static final int MENU_SELECT = 2;
    public static final int MENU_BUY = 3;
    public static final int MENU_RETURN = 3;
    ListView listViewPlayers = null;
    AlertDialog alertDialog;
    Button btnPlay;
    AlertDialog.Builder builder;
    ArrayList<HashMap<String, String>> listHeader;
    ArrayList<HashMap<String, String>> listPresidents;
    ArrayList<Integer> listPresId;
    AliensPresident aliensPresident;
    SimpleAdapter adapterPlayers;
    /**
     * Row index into listPresidents, which is also the adapter's data, so a list position and a
     * list index match.
     */
    int intSelectedPosition;
    Context mContext;
    Resources mRes;

    /**
     * MENU_DELETE and MENU_CREATE_PLAYER share 21, following the same split between context-menu
     * and options-menu ids.
     */
    public static final int MENU_DELETE = 21;
    public static final int MENU_CREATE_PLAYER = 21;
    public static final int MENU_DELETE_DIALOG = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGplay(false);

        mContext = this;

        mRes = getResources();

        setContentView(R.layout.list_pres_view);

        ButtonAction action = new ButtonAction();
        findViewById(R.id.btnReturn).setOnClickListener(action);

        listViewPlayers = (ListView) findViewById(R.id.listPres);

        listHeader = new ArrayList<HashMap<String, String>>();

        listPresidents = new ArrayList<HashMap<String, String>>();
        listPresId = new ArrayList<Integer>();

        // Each row map is read under the keys ".image", ".presname", ".price", ".iabsku" and
        // ".preshash".
        listPresidents.addAll((ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra(".arpreslist"));

        setViewAdapter();

        listViewPlayers.setOnItemClickListener(new ItemClickListener());

        listViewPlayers.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(
                    ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {

                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

                // Stored so that onContextItemSelected and the delete dialog can work on the same
                // row.
                intSelectedPosition = info.position;

                String player = listPresidents.get(intSelectedPosition).get(".presname");
                String price = listPresidents.get(intSelectedPosition).get(".price");
                menu.setHeaderTitle(player);

                // The price string becomes a number in two steps. A string with no "0" digit is
                // forced to "0", and then "$" becomes "0". For example, "$0.99" becomes "00.99",
                // which is 0.99 and gives Buy, while "$1.99" becomes "0", which gives Select.
                if (!price.contains("0")) {
                    price = "0";
                }

                if (price.contains("$")) {
                    price = price.replace("$", "0");
                }

                // Float.valueOf throws NumberFormatException if anything other than a number
                // remains after these replacements.
                Float priceAmount = Float.valueOf(price);

                if (priceAmount > 0) {
                    menu.add(0, MENU_BUY, 0, mRes.getString(R.string.MENU_BUY));
                } else {
                    menu.add(0, MENU_SELECT, 0, mRes.getString(R.string.MENU_SELECT));
                }

            }
        });

        // The failure result is only a default for an empty list. A later setResult in menuChoice
        // replaces it.
        Intent returnIntent = new Intent();

        if (adapterPlayers.getCount() < 1) {
            setResult(RETURN_CODE_FAILED, returnIntent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // The adapter is rebuilt each time the window regains focus, for example after a
            // dialog or a menu closes.
            setViewAdapter();
        }

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        menu.add(0, MENU_NEW_PLAYER, 0, mRes.getString(R.string.SAVE_MENU_PLAYER_NEW));
        menu.add(0, MENU_RETURN, 0, mRes.getString(R.string.SAVE_MENU_PLAYER_RET));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (applyOptionMenuChoice(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean applyOptionMenuChoice(MenuItem item) {
        switch (item.getItemId()) {

            case MENU_RETURN:

                this.finish();

                break;
            case MENU_NEW_PLAYER:

                showNewUserDialog();

                break;
            // Consumed with no action, so the item still counts as handled.
            case MENU_CREATE_PLAYER:
                break;
            default:
                return false;
        }

        return true;
    }

    private void saveData(String playerName, int clickedButton) {
        if (playerName.isEmpty()) {
            return;
        }
        // Update the view
        setViewAdapter();
    }

    private void setViewAdapter() {

        // from and to are paired by position: ".image" fills imgPres, ".presname" fills textPres
        // and ".price" fills textPrice.
        String[] from = new String[]{".image", ".presname", ".price"};
        int[] to = new int[]{R.id.imgPres, R.id.textPres, R.id.textPrice};

        // A new adapter is built on every call. adapterPlayers must always be the current one,
        // because applyMenuChoice and menuChoice check its count.
        adapterPlayers = new SimpleAdapter(this, listPresidents, R.layout.list_pres_details, from, to);

        listViewPlayers.setAdapter(adapterPlayers);

    }

    private class ButtonAction implements View.OnClickListener, View.OnFocusChangeListener {
        @Override
        public void onClick(View v) {
            // Views are matched by identity against the looked-up buttons. Only btnReturn has this
            // listener attached in onCreate.
            if (v == findViewById(R.id.btnReturn)) {

                StorePresidents.this.finish();

            } else if (v == findViewById(R.id.btnCreateTeam)) {

                showNewUserDialog();
            }
        }

        @Override
        public void onFocusChange(View view, boolean b) {

        }
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> listView, View view, int position, long id) {

            // A tap opens the same context menu as a long press, so onCreateContextMenu records
            // the position before any item is chosen.
            openContextMenu(view);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // The position is read again from the chosen item's menu info rather than taken from the
        // earlier menu build.
        intSelectedPosition = info.position;

        if (applyMenuChoice(item)) {
            return true;
        }
        return super.onContextItemSelected(item);
    }

    public boolean applyMenuChoice(MenuItem item) {

        // menuChoice repeats these checks because the delete dialog calls it directly.
        if (adapterPlayers.getCount() < 1) {
            return false;
        }
        if (intSelectedPosition == -1) {
            return false;
        }

        return menuChoice(item.getItemId());
    }

    public boolean menuChoice(int itemId) {

        if (adapterPlayers.getCount() < 1) {
            return false;
        }
        if (intSelectedPosition == -1) {
            return false;
        }

        // The launching intent is reused as the result, so the action and extra are added to
        // whatever extras it already carries.
        Intent returnIntent = getIntent();

        switch (itemId) {
            case MENU_BUY:

                //set the return Action
                returnIntent.setAction("presbuy");
                // Only the hashCode of the SKU string is returned, so the receiver has to match
                // SKUs by their hash.
                returnIntent.putExtra(".iabsku", listPresidents.get(intSelectedPosition).get(".iabsku").hashCode());
                setResult(RETURN_CODE_SUCCESS, returnIntent);
                finish();
                return true;

            case MENU_SELECT:

                //set the return Action
                returnIntent.setAction("pressel");

                // ".preshash" must hold a decimal integer. Otherwise, including when it is null,
                // Integer.valueOf throws NumberFormatException.
                returnIntent.putExtra(".preshash", Integer.valueOf(listPresidents.get(intSelectedPosition).get(".preshash")));

                setResult(RETURN_CODE_SUCCESS, returnIntent);

                finish();
                return true;
            case MENU_DELETE_DIALOG:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(mRes.getString(R.string.SAVE_MENU_PLAYER_DEL_TITLE));

                // The name in the message is read from the row's "player" key.
                builder.setMessage(mRes.getString(R.string.SAVE_MENU_PLAYER_DEL_MSG) + listPresidents.get(intSelectedPosition).get("player") + "?")
                        .setCancelable(false)
                        .setPositiveButton(mRes.getString(R.string.TEXT_YES), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Yes goes to MENU_DELETE, which returns true with no other
                                // effect.
                                menuChoice(MENU_DELETE);

                            }
                        })
                        .setNegativeButton(mRes.getString(R.string.TEXT_CANCEL), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            // The dialog case has no break, so after showing the dialog it reaches this case and
            // returns true.
            case MENU_DELETE:
                return true;
        }

        return false;
    }

    private void showNewUserDialog() {
        // The fragment is shown under the tag "fragment_edit_name". This activity implements
        // CreateUserDialogFragment.CreateUserDialogFragmentListener, whose onDialogAction receives
        // the entered name.
        FragmentManager fm = getSupportFragmentManager();

        CreateUserDialogFragment editNameDialogFragment;
        editNameDialogFragment = CreateUserDialogFragment.newInstance(mContext.getResources().getString(R.string.TEXT_NEW_PLAYER));

        editNameDialogFragment.show(fm, "fragment_edit_name");
    }

    @Override
    public void onMessageHandler(Message msg) {

    }

    @Override
    public void onUpdateLeaderNetworkStatus(boolean bool) {

    }

    @Override
    public void onDialogAction(String playerName, int clickedButton) {
        // saveData ignores an empty name and otherwise only refreshes the list.
        saveData(playerName, clickedButton);
    }


}
