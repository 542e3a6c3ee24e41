/*
 * A RecyclerView adapter that shows a list of caller items, each with a view holder picked by an
 * integer view type. RecyclerView first asks getItemViewType for a position's code.
 * onCreateViewHolder turns that code into a holder class, styled with the default UI model merged
 * with any custom one. onBindViewHolder then chooses its binding step by the holder's runtime
 * class, so the codes returned by getItemViewType and the cases in onCreateViewHolder must stay in
 * step.
 */
package menulist.adapter

import J6.n_2

import android.view.ViewGroup

import androidx.compose.foundation.gestures.j_2
import androidx.recyclerview.widget.RecyclerView

import callback.TextItemBindCallback

import com.zoho.mobile.aklist.menulist.list.ui.views.DividerVisibility
import com.zoho.mobile.aklist.menulist.list.ui.views.ItemClickForwarder2

import communicator.MLRecyclerViewCommunicator

import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem as CallerItemData
import com.zoho.mobile.aklist.menulist.common.datamodel.MLItem.MLSingleItem.MLTextItem as MLPlainItem

import decoration.MLItemDecorationProvider

import defaults.DefaultUIModels

import merge.UIModelMerger

import viewholder.DualTextViewHolder
import viewholder.DualTextWithButtonViewHolder
import viewholder.DualTextWithSwitchViewHolder
import viewholder.IconDualTextViewHolder
import viewholder.IconDualTextWithButtonViewHolder
import viewholder.IconDualTextWithSwitchViewHolder
import viewholder.IconTextViewHolder
import viewholder.IconTextWithButtonViewHolder
import viewholder.IconTextWithSwitchViewHolder
import viewholder.TextViewHolder
import viewholder.TextWithButtonViewHolder
import viewholder.TextWithSwitchViewHolder

import app.ui.listitem.MLUIModel

/**
 * actions is a plain constructor parameter, not a property, so it is reached afterwards only
 * through the actions field declared below.
 */
class MenuListAdapter(
    val items: List<CallerItemData>,
    val headerItem:CallerItemData?,
    val uiModel: MLUIModel?,
    val communicator: MLRecyclerViewCommunicator,
    val dividerVisibility: DividerVisibility,
    val listener: MLItemDecorationProvider,
    actions: ItemClickForwarder2

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A read-only property initialised to null, so every reader of extras gets null from this
     * class.
     */
    val extras: Map<*, *>? = null

    /**
     * Holds the constructor's actions under the star-projected n_2 type; the assignment compiles
     * only if ItemClickForwarder2 is a subtype of n_2, and the star projections let callers read
     * through it but not pass typed arguments.
     */
    val actions: n_2<*, *, *> = actions

    /**
     * headerItem is not counted, so adapter position n maps directly to items[n]; an empty items
     * list gives zero rows.
     */
    override fun getItemCount() = items.size

    // Every item is shown with the text view holder (view type 9)
    override fun getItemViewType(position: Int) = when (items[position])
    {
        is MLPlainItem -> 9
    }

    /**
     * Picks the binding step from the holder's class rather than from the item; a holder made for
     * view type 9 is a TextViewHolder and takes that branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This when is a statement, not an expression, so it need not be exhaustive; a holder of
        // any unlisted class leaves the method without being bound.
        when (holder) {
            is DualTextViewHolder -> {
                val dualItem = items[position]
                j_2.r(dualItem)
                throw NullPointerException()
            }
            is DualTextWithButtonViewHolder -> {
                val dualItemWithButton = items[position]
                j_2.r(dualItemWithButton)
                throw NullPointerException()
            }
            is DualTextWithSwitchViewHolder -> {
                val dualItemWithSwitch = items[position]
                j_2.r(dualItemWithSwitch)
                throw NullPointerException()
            }
            is IconDualTextViewHolder -> {
                val iconDualItem = items[position]
                j_2.r(iconDualItem)
                throw NullPointerException()
            }
            is IconDualTextWithButtonViewHolder -> {
                val iconDualItemWithButton = items[position]
                j_2.r(iconDualItemWithButton)
                throw NullPointerException()
            }
            is IconDualTextWithSwitchViewHolder -> {
                val iconDualItemWithSwitchItem = items[position]
                j_2.r(iconDualItemWithSwitchItem)
                throw NullPointerException()
            }
            is IconTextViewHolder -> {
                val iconItem = items[position]
                j_2.r(iconItem)
                throw NullPointerException()
            }
            is IconTextWithButtonViewHolder -> {
                val iconItemWithButton = items[position]
                j_2.r(iconItemWithButton)
                throw NullPointerException()
            }
            is IconTextWithSwitchViewHolder -> {
                val iconItemWithSwitchItem = items[position]
                j_2.r(iconItemWithSwitchItem)
                throw NullPointerException()
            }
            is TextViewHolder -> {
                holder.apply {
                    // Inside apply, a bare this would be the holder, so the label passes the
                    // adapter itself to the callback; bindData receives only the position and not
                    // the item.
                    bindData(position, TextItemBindCallback(this@MenuListAdapter, false))
                }
            }
            is TextWithButtonViewHolder -> {
                val itemWithButton = items[position]
                j_2.r(itemWithButton)
                throw NullPointerException()
            }
            is TextWithSwitchViewHolder -> {
                val itemWithSwitchItem = items[position]
                j_2.r(itemWithSwitchItem)
                throw NullPointerException()
            }
        }
    }

    /**
     * The merge runs again for every holder created, so a change to uiModel or the defaults
     * affects only holders created after it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The custom UI model, when given, is merged over the default one
        val finalUIModel = DefaultUIModels.defaultModel.let { defaultUIModel ->
            val customUIModel = this@MenuListAdapter.uiModel
            // A null uiModel leaves the default model unchanged, so the holder gets plain default
            // styling.
            if (customUIModel != null) UIModelMerger.merge(defaultUIModel, customUIModel) else defaultUIModel
        }
        // Codes 0 to 11 map one-to-one to holder classes; for example, the 9 returned by
        // getItemViewType creates a TextViewHolder, while a code such as 12 or -1 ends in
        // IllegalArgumentException.
        return when (viewType) {

            0 -> DualTextViewHolder.create(parent.context, finalUIModel)
            1 -> DualTextWithButtonViewHolder.create(parent.context, finalUIModel)
            2 -> DualTextWithSwitchViewHolder.create(parent.context, finalUIModel)
            3 -> IconDualTextViewHolder.create(parent.context, finalUIModel)
            4 -> IconDualTextWithButtonViewHolder.create(parent.context,finalUIModel)
            5 -> IconDualTextWithSwitchViewHolder.create(parent.context,finalUIModel)
            6 -> IconTextViewHolder.create(parent.context,finalUIModel)
            7 -> IconTextWithButtonViewHolder.create(parent.context,finalUIModel)
            8 -> IconTextWithSwitchViewHolder.create(parent.context,finalUIModel)
            9 -> TextViewHolder.create(parent.context,finalUIModel)
            10 -> TextWithButtonViewHolder.create(parent.context,finalUIModel)
            11 -> TextWithSwitchViewHolder.create(parent.context,finalUIModel)
            else -> throw IllegalArgumentException("Invalid viewType provided")
        }
    }

}
