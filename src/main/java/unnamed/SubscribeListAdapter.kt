/*
 * The two layout ids double as view types, so onCreateViewHolder inflates viewType directly.
 * setList swaps in the caller's list and redraws everything. A tap on a bound row runs preOrder in
 * the view model's scope, then hands the order number to PurchaseManager.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.calnelor.limore.bean.CoinInfo
import com.calnelor.limore.ui.main.SubscribeViewModel
import com.raldavik.limore.R
import kotlinx.coroutines.launch
import purchase.PurchaseManager
import viewmodel.ResourceHelper

/**
 * The older coin list (SubscribeListActivity): a row per coin pack with its store price, then a
 * footer. A tap on a row pre-orders the pack and buys it through Google Play.
 */
class SubscribeListAdapter(private val activity: Activity, private val viewModel: SubscribeViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemLayout = 0
    private var footerLayout = 0
    private var coins: MutableList<CoinInfo> = mutableListOf()

    /**
     * Must be set before rows are shown, since 0 is not an inflatable layout.
     */
    fun setItemLayout(layoutId: Int) {
        itemLayout = layoutId
    }

    fun setFooterLayout(layoutId: Int) {
        footerLayout = layoutId
    }

    fun setList(list: MutableList<CoinInfo>) {
        coins = list
        notifyDataSetChanged()
    }

    /**
     * For example, 3 coins with a footer give 4 positions, and position 3 takes the footer type.
     */
    override fun getItemCount(): Int = coins.size + if (footerLayout != 0) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < coins.size) itemLayout else footerLayout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer gets no binding.
        if (position >= coins.size) return
        val coin = coins[position]
        // The prefix string is formatted with the amount, then followed by two spaces and the
        // store price, or by nothing when the product has no one-time offer.
        holder.itemView.findViewById<TextView>(R.id.tv_value)?.text =
            ResourceHelper.getString(R.string.coins_prefix).format(coin.amount) + "  " +
                (coin.productDetail.oneTimePurchaseOfferDetails?.formattedPrice ?: "")
        holder.itemView.setOnClickListener {
            viewModel.viewModelScope.launch {
                // A null pre-order result starts no purchase.
                viewModel.preOrder(coin)?.let {
                    PurchaseManager.instance.launchPurchaseFlow(activity, coin.productDetail, it.order_no)
                }
            }
        }
    }
}
