/*
 * Activity that lists the signed-in users in a RecyclerView. It lets the user add another user
 * through the sign-in flow. refreshList reloads the list from the accounts database each time.
 * onCreate must create items and adapter and find progressBar before it calls refreshList, because
 * refreshList uses all three. When the list comes back empty, the activity finishes with a result.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.metadata.CallSettingDao;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * An activity for managing the signed-in users of zoho accounts.
 * <pre>
 * An optional "TITLE" extra sets the title shown in the action bar.
 *
 * When every user has been removed, the activity finishes with result code RESULT_OK
 * and the boolean extra "ALL_REMOVED" set to true.
 * </pre>
 *
 */

 public class ManageActivity extends h.h_2{
     /**
      * Backing list shared with the adapter, which holds the same reference. refreshList mutates
      * it in place instead of replacing it.
      */
     public ArrayList items ;
     public static final int NO_ACTION = 0;
     public AccountsAdapter adapter = null;
     public ProgressBar progressBar;


     /**
      * Clears the helper state, then rebuilds items from getAllUsers and tells the adapter to
      * refresh. The progress bar is visible only during the reload. If no users remain, it sets
      * result -1 (RESULT_OK) with ALL_REMOVED = true and finishes.
      */
     public final void refreshList() {

        ZohoAuthHelper.getInstance(this).clearState();
        progressBar.setVisibility(View.VISIBLE);
        items.clear();
            AccountsDatabaseHelper databaseHelper = AccountsDatabaseHelper.getInstance(this);
             items.addAll(databaseHelper.getAllUsers());
             adapter.refresh();
             progressBar.setVisibility(View.GONE);
             if (items.isEmpty()){
                 Intent intent = new Intent();
                 intent.putExtra("ALL_REMOVED",true);
                 setResult(-1, intent);
                 finish();
             }
     }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_layout);
        String title = getIntent().getStringExtra("TITLE");
        if(title == null) title = getString(R.string.manage_users);
        // The title is set only when w() returns a non-null value.
        if (w() != null) {
            w().t0(title);
            w().p0(true);
        }
        progressBar = findViewById(R.id.manage_progress);
        FloatingActionButton addUser  =  findViewById(R.id.addAccount);
        addUser.setOnClickListener(v -> {
            // The button is disabled before sign-in opens so that a second tap cannot start
            // another sign-in. onResume turns it back on.
            if(addUser.isEnabled()){
                addUser.setEnabled(false);
                ZohoAccounts.openSignIn(ManageActivity.this);
            }else addUser.setEnabled(true);
        });




        ZohoAuthHelper zohoAuthHelper = ZohoAuthHelper.getInstance(this);
        ZohoAuthHelper.getInstance(this);
        AccountInfo currentUser = AccountsManager.currentUser;
        String email = currentUser != null ? currentUser.userName : null;
        items = new ArrayList();
        CallSettingDao callSettingDao = new CallSettingDao(this,email,zohoAuthHelper);
        getApplicationContext();
        // The adapter receives the shared items list, the current user's userName and the
        // CallSettingDao. The userName is null when no current user exists.
        AccountsAdapter accountsAdapter = new AccountsAdapter(1);
        accountsAdapter.items = items;
        accountsAdapter.userName = email;
        accountsAdapter.callSettingDao = callSettingDao;
        adapter = accountsAdapter;
        RecyclerView mLayout = findViewById(R.id.accountList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mLayout.setLayoutManager(layoutManager);
        mLayout.setAdapter(adapter);
        refreshList();
  }

    @Override
    protected void onResume() {
        super.onResume();
        View addUser = findViewById(R.id.addAccount);
        // Re-enables the add button that the click handler disabled, so it works again after
        // returning from sign-in.
        if (addUser != null) addUser.setEnabled(true);
    }

    @Override
    public final boolean y() {
        // Finishes this activity before delegating to the superclass's y().
        this.finish();
        return super.y();
    }
}
