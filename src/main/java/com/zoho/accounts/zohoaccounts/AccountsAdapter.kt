package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the stored accounts, each with its name and email. The account chooser makes it
 * with (context, accounts, listener): a tap on a row goes to listener, with the row's AccountInfo
 * as the view's tag. ManageActivity makes it with its mode (1) and sets items, userName (the
 * signed-in user's email, whose row is shown in bold) and callSettingDao.
 */
class AccountsAdapter(@JvmField val mode: Int) : RecyclerView.Adapter<AccountsAdapter.AccountViewHolder>() {
    @JvmField var context: Context? = null
    @JvmField var items: ArrayList<*>? = null
    /** A View.OnClickListener in the account chooser. */
    @JvmField var listener: Any? = null
    @JvmField var userName: String? = null
    /** ManageActivity's CallSettingDao; the adapter only keeps it. */
    @JvmField var callSettingDao: Any? = null

    constructor(context: Context?, accounts: ArrayList<*>, listener: Any?) : this(0) {
        this.context = context
        this.items = accounts
        this.listener = listener
    }

    class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.account_name)
        val email: TextView = view.findViewById(R.id.account_email)
    }

    /** The list changed in place: the rows are drawn again. */
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder =
        AccountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.iam_account_item, parent, false))

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = items!![position] as AccountInfo
        holder.name.text = account.displayName
        holder.email.text = account.email
        holder.name.setTypeface(null, if (userName != null && userName == account.email) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.tag = account
        holder.itemView.setOnClickListener(listener as View.OnClickListener?)
    }
}
