/*
 * Displays a list of chat entries in a RecyclerView, choosing one of five row layouts for each
 * entry from its viewType. updateEntities replaces the backing list and redraws every row.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on each number so that every
 * holder is cast back to its own class when it is bound. Text rows parse content as HTML with
 * tappable links. Image rows load content through Glide and open ImageActivity on tap, and two row
 * kinds also show a date resolved with the app's resources.
 */
package adapters

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import entities.ChatEntity
import ru.telnelio.wine.R
import ru.telnelio.wine.chat.chat.image.ImageActivity
import app.ui.text.resolve

/**
 * items is kept by reference, so updateEntities clears and refills the same list object the caller
 * passed in.
 */
class ChatAdapter(private val context: Context, private val items: MutableList<ChatEntity>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Replaces every entry and calls notifyDataSetChanged, so all rows rebind instead of animating
     * individual changes.
     */
    fun updateEntities(chatEntities: List<ChatEntity>) {
        items.clear()
        items.addAll(chatEntities)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The entity's viewType drives both inflation and binding; values outside 0 to 4 fall back to
     * the HtmlMessageHolder row.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each branch must match the holder class created for the same number in
        // onCreateViewHolder, or the cast throws ClassCastException; for example viewType 7 is
        // created and bound as HtmlMessageHolder by the two else branches.
        when (holder.getItemViewType()) {
            0 -> (holder as HtmlMessageHolder).bind(item)
            1 -> (holder as HtmlTextHolder).bind(item)
            2 -> (holder as TextMessageHolder).bind(item)
            3 -> (holder as ImageMessageHolder).bind(item, context)
            4 -> (holder as ImageOnlyHolder).bind(item, context)
            else -> (holder as HtmlMessageHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val holder = LayoutInflater.from(
                    parent.getContext()
                ).inflate(R.layout.item_support_chat_enter_you, parent, false)
                HtmlTextHolder(holder)
            }

            0 -> {
                val holder = LayoutInflater.from(
                    parent.getContext()
                ).inflate(R.layout.item_support_chat_enter, parent, false)
                HtmlMessageHolder(holder)
            }

            2 -> {
                val view = LayoutInflater.from(
                    parent.getContext()
                ).inflate(R.layout.item_support_message, parent, false)
                TextMessageHolder(view)
            }

            3 -> {
                val view2 = LayoutInflater.from(
                    parent.getContext()
                ).inflate(R.layout.item_support_image_message, parent, false)
                ImageMessageHolder(view2)
            }

            4 -> {
                val view3 = LayoutInflater.from(
                    parent.getContext()
                ).inflate(R.layout.item_support_chat_image_enter, parent, false)
                ImageOnlyHolder(view3)
            }

            else -> {
                // Unknown types reuse the layout of type 0, so the else branch in onBindViewHolder
                // finds an HtmlMessageHolder.
                val currentView = LayoutInflater.from(
                    parent.getContext()
                ).inflate(R.layout.item_support_chat_enter, parent, false)
                HtmlMessageHolder(currentView)
            }
        }
    }

    /**
     * Binds an HTML body and a title; a null or empty field leaves the recycled view showing
     * whatever text it held before.
     */
    class HtmlTextHolder(private val root: View) : RecyclerView.ViewHolder(
        root
    ) {
        private val titleView: TextView = root.findViewById<TextView>(R.id.support_message_title_text_view)
        private val bodyView: TextView = root.findViewById<TextView>(R.id.support_message_text_view)

        fun bind(chatEntity: ChatEntity) {
            if (!chatEntity.content.isNullOrEmpty()) {
                bodyView.setClickable(true)
                // LinkMovementMethod makes the link spans in the parsed HTML respond to taps.
                bodyView.setMovementMethod(LinkMovementMethod.getInstance())
                val text: Spanned?
                if (Build.VERSION.SDK_INT >= 24) {
                    // API 24 added the flags overload; FROM_HTML_MODE_LEGACY keeps the parsing
                    // behaviour that the one-argument call gives below 24.
                    text = Html.fromHtml(chatEntity.content, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    text = Html.fromHtml(chatEntity.content)
                }
                bodyView.setText(text)
            }
            if (!chatEntity.title.isNullOrEmpty()) {
                titleView.setText(chatEntity.title)
            }
        }
    }

    /**
     * Shows only the title; content is not read for this row type.
     */
    class TextMessageHolder(private val root: View) : RecyclerView.ViewHolder(
        root
    ) {
        private val textView: TextView = root.findViewById<TextView>(R.id.text_title)
        fun bind(item: ChatEntity) {
            if (!item.title.isNullOrEmpty()) {
                textView.setText(item.title)
            }
        }
    }

    /**
     * Treats content as the image source: Glide loads it into the view, and a tap passes the same
     * value to ImageActivity.start.
     */
    class ImageMessageHolder(private val root: View) : RecyclerView.ViewHolder(
        root
    ) {
        private val titleView: TextView = root.findViewById<TextView>(R.id.support_message_title_text_view)
        private val imageView: ImageView = root.findViewById<ImageView>(R.id.image_message)
        private val dateView: TextView = root.findViewById<TextView>(R.id.support_message_date_text_view)

        fun bind(item: ChatEntity, context: Context) {
            // Glide.with(context) ties the request to that context's lifecycle; the click listener
            // is set again on every bind, so it always refers to the item now shown.
            Glide.with(context).load(item.content).into(imageView)
            imageView.setOnClickListener(View.OnClickListener { v: View? ->
                ImageActivity.start(context, item.content)
            })
            if (!item.title.isNullOrEmpty()) {
                titleView.setText(item.title)
            }
            val date = item.date
            if (date != null) {
                dateView.setText(date.resolve(context.getResources()))
            }
        }
    }

    /**
     * Declared inner, unlike the other holders, because bind reads the adapter's context to
     * resolve the date.
     */
    inner class HtmlMessageHolder(root: View) : RecyclerView.ViewHolder(
        root
    ) {
        private val bodyView: TextView =
            root.findViewById<TextView>(R.id.support_message_text_view)
        private val titleView: TextView =
            root.findViewById<TextView>(R.id.support_message_title_text_view)
        private val dateView: TextView =
            root.findViewById<TextView>(R.id.support_message_date_text_view)

        fun bind(chatEntity: ChatEntity) {
            if (!chatEntity.content.isNullOrEmpty()) {
                bodyView.setClickable(true)
                bodyView.setMovementMethod(LinkMovementMethod.getInstance())
                val text: Spanned?
                if (Build.VERSION.SDK_INT >= 24) {
                    text = Html.fromHtml(chatEntity.content + "      ", Html.FROM_HTML_MODE_LEGACY)
                } else {
                    text = Html.fromHtml(chatEntity.content + "      ")
                }
                bodyView.setText(text)
            }
            if (!chatEntity.title.isNullOrEmpty()) {
                titleView.setText(chatEntity.title)
            }
            val date = chatEntity.date
            if (date != null) {
                dateView.setText(
                    date.resolve(context.getResources())
                )
            }
        }
    }

    /**
     * Works like ImageMessageHolder but has no date view.
     */
    class ImageOnlyHolder(private val root: View) : RecyclerView.ViewHolder(
        root
    ) {
        private val titleView: TextView = root.findViewById<TextView>(R.id.support_message_title_text_view)
        private val imageView: ImageView = root.findViewById<ImageView>(R.id.image_message)

        fun bind(item: ChatEntity, context: Context) {
            Glide.with(context).load(item.content).into(imageView)
            imageView.setOnClickListener(View.OnClickListener { v: View? ->
                ImageActivity.start(context, item.content)
            })
            if (!item.title.isNullOrEmpty()) {
                titleView.setText(item.title)
            }
        }
    }

    companion object
}
