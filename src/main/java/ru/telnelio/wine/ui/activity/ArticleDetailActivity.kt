/*
 * Shows one article screen: onCreate reads the "articleId" extra and asks the presenter to load
 * it, and the ArticleResponse that arrives through showArticle is turned into a header (title,
 * description, image) plus one view per block appended to the content layout. Blocks with HTML
 * become WebViews, and blocks without HTML but with products become rows of inflated product
 * cards. The product buttons send their actions back to the presenter. The presenter field is
 * assigned in providePresenter, and the article picked in showArticle is kept in articleData so
 * the share menu item can read its share URL later.
 */
package ru.telnelio.wine.ui.activity

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import java.text.DecimalFormat
import javax.inject.Inject

import analytics.AnalyticsProvider
import article.ArticleData
import article.ArticleResponse
import articles.ArticleDetailPresenter
import articles.ArticleDetailView
import di.MvpComponent
import inject.PresenterProvider
import message.MessageType
import message.SnackBarAction
import mvp.BaseMvpActivity
import navigation.DeepLinkOpener
import shops.WineShopMode
import snackbar.SnackBarMessage
import views.ViewIds

import ru.telnelio.wine.features.evrenix.EvreNixActivity
import ru.telnelio.wine.ui.widget.font.SimpleTextView
import ru.telnelio.wine.utils.plugin.AFPlugin
import ru.telnelio.wine.utils.plugin.DYPlugin
import ru.telnelio.wine.utils.ImageSizeUtil
import ru.telnelio.wine.R

class ArticleDetailActivity : BaseMvpActivity<ArticleDetailView, ArticleDetailPresenter>(),
    ArticleDetailView {

    @Inject
    lateinit var presenterProvider: PresenterProvider<ArticleDetailPresenter>

    /**
     * Written only by showArticle and read by the share menu item; it stays null until a response
     * contains a block with an article.
     */
    private var articleData: ArticleData? = null

    /**
     * Accessing this before providePresenter has run throws UninitializedPropertyAccessException,
     * so onCreate and every click handler depend on that call having happened first.
     */
    lateinit var articlesActivityPresenter: ArticleDetailPresenter

    /**
     * The coordinator is looked up again on every access rather than cached.
     */
    override val coordinatorLayout: CoordinatorLayout
        get() = findViewById(ViewIds.coordinator)

    override fun injectComponent(mvpComponent: MvpComponent) {
        mvpComponent.inject(this)
    }

    /**
     * Obtains the presenter from the provider and stores it in the lateinit field.
     */
    override fun providePresenter(): ArticleDetailPresenter =
        obtainPresenter().also { articlesActivityPresenter = it }

    /**
     * Each call asks the injected provider again, so providePresenter is the only place whose
     * result is kept.
     */
    fun obtainPresenter(): ArticleDetailPresenter = presenterProvider.get()

    /**
     * The id travels as a Long extra under the key "itemId", and the activity that receives it
     * must read it with that same key and type.
     */
    override fun openProductCard(itemId: Long) {
        val intent = Intent(this, ProductCardActivity::class.java)
        intent.putExtra("itemId", itemId)
        startActivity(intent)
    }

    /**
     * Each analytics provider gets its own screen name, and any other provider, including null,
     * gets null.
     */
    override fun getScreenName(analyticsProvider: AnalyticsProvider?): String? {
        return when (analyticsProvider) {
            AnalyticsProvider.CRASHLYTICS -> "ArticleDetailActivity"
            AnalyticsProvider.DY -> DYPlugin.SCREENS.ARTICLES_ACTIVITY.value
            AnalyticsProvider.AF -> AFPlugin.SCREENS.ARTICLES_ACTIVITY.value
            else -> null
        }
    }

    /**
     * Views are appended to the content layout without removing earlier ones, so each call adds
     * another copy of every block.
     */
    override fun showArticle(data: ArticleResponse) {
        // Each block that carries an article overwrites the previous one, so the last one wins.
        // For blocks [A(article=x), B(no article), C(article=y)], articleData ends as y.
        data.blocks?.let { articleBlocks ->
            if (articleBlocks.isNotEmpty()) {
                for (block in articleBlocks) {
                    block.article?.let { article ->
                        articleData = article
                    }
                }
            }
        }

        articleData?.also { article ->
            article.title?.let { title ->
                val textView = findViewById<SimpleTextView>(ViewIds.article_title)
                textView.visibility = View.VISIBLE
                textView.text = title
            }

            article.description?.let { description ->
                val textView = findViewById<SimpleTextView>(ViewIds.article_description)
                textView.visibility = View.VISIBLE
                textView.text = description
            }

            article.imagePath?.let { thumbnailUrl ->
                val cardView = findViewById<CardView>(ViewIds.image_card)
                cardView.visibility = View.VISIBLE

                // The base URL is prefixed only when the path is non-empty and the presenter has a
                // base. For example, base "B/" and path "a.jpg" give "B/a.jpg", while an empty
                // path stays empty.
                var resultUrl = thumbnailUrl
                if (resultUrl.isNotEmpty() && articlesActivityPresenter.imageBaseUrl() != null) {
                    resultUrl = articlesActivityPresenter.imageBaseUrl() + resultUrl
                }

                val imageView = findViewById<AppCompatImageView>(ViewIds.article_image)
                // The value is true when the URL stored in the tag differs from resultUrl.
                // Together with the drawable check, this means the image is not reloaded when the
                // same URL is already displayed.
                val isSameUrl = imageView.getTag(R.id.sim_recycler_thumbnail_uri) != resultUrl
                val isNoDrawable = imageView.drawable == null

                if (isSameUrl || isNoDrawable) {
                    // Without a base URL or a path nothing is loaded, but the tag is still written
                    // below, so a later call with the same URL skips loading unless the view has
                    // no drawable.
                    if (resultUrl.isNotEmpty() && articlesActivityPresenter.imageBaseUrl() != null) {
                        Glide.with(this)
                            .load(resultUrl)
                            .into(imageView)
                    }

                    imageView.setTag(R.id.sim_recycler_thumbnail_uri, resultUrl)
                }
            }
        }

        // Blocks are handled in response order, and each one adds its views to the content layout
        // right away, so the screen keeps the block order.
        data.blocks?.forEach { innerData ->
            innerData.html?.let { text ->
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val webView = WebView(this)
                webView.layoutParams = params
                webView.settings.javaScriptEnabled = true
                // The HTML string is rendered directly as UTF-8 text with no base URL and no
                // history URL.
                webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)

                val contentLayout = findViewById<LinearLayout>(ViewIds.content)
                contentLayout.addView(webView)
            } ?: run {
                // Если HTML-блока нет, выводим список товаров
                innerData.products?.let { products ->
                    if (products.isNotEmpty()) {
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        // This row holds all product cards of one block side by side, centred.
                        val layout = LinearLayout(this)
                        layout.layoutParams = params
                        layout.orientation = LinearLayout.HORIZONTAL
                        layout.gravity = Gravity.CENTER

                        for (product in products) {
                            if (product != null) {
                                val inflater = LayoutInflater.from(this)
                                // Passing false for attachToRoot inflates the card with the row as
                                // its parent for layout params without attaching it; it is added
                                // only at the end of its setup.
                                val itemView = inflater.inflate(R.layout.item_article_product, layout, false)
                                val name: TextView = itemView.findViewById(R.id.name)
                                val description: TextView = itemView.findViewById(R.id.description)
                                val image: ImageView = itemView.findViewById(R.id.image)
                                val price: TextView = itemView.findViewById(R.id.price)
                                val priceOld: TextView = itemView.findViewById(R.id.price_old)
                                // OR-ing the strike-through flag keeps whatever paint flags the
                                // layout already set.
                                priceOld.paintFlags = priceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                val priceOldLayout: View = itemView.findViewById(R.id.price_old_layout)
                                val diffTextView: TextView = itemView.findViewById(R.id.diff)
                                val addToCartButton: View = itemView.findViewById(R.id.button_add_to_cart)
                                val reserveButton: View = itemView.findViewById(R.id.btnReserve)
                                val tvOnlyInTheWinery: TextView = itemView.findViewById(R.id.tvOnlyInTheWinery)

                                // Available products show the add-to-cart button. Unavailable ones
                                // show a text instead, with a reserve button only when the product
                                // is available in the winery. INVISIBLE keeps the text's space,
                                // while GONE removes a button's space.
                                if (product.available) {
                                    tvOnlyInTheWinery.visibility = View.INVISIBLE
                                    reserveButton.visibility = View.GONE
                                    addToCartButton.visibility = View.VISIBLE
                                } else {
                                    addToCartButton.visibility = View.GONE
                                    tvOnlyInTheWinery.visibility = View.VISIBLE
                                    if (product.availableInWinery) {
                                        tvOnlyInTheWinery.setText(R.string.only_in_the_winery)
                                        reserveButton.visibility = View.VISIBLE
                                    } else {
                                        tvOnlyInTheWinery.setText(R.string.not_available)
                                        reserveButton.visibility = View.GONE
                                    }
                                }

                                // The card itself opens the product, add-to-cart always sends a
                                // quantity of 1, and reserve goes through the presenter. Each
                                // handler captures this product's id.
                                itemView.setOnClickListener {
                                    articlesActivityPresenter.openProduct(product.id)
                                }

                                addToCartButton.setOnClickListener {
                                    articlesActivityPresenter.addToCart(product.id, 1)
                                }

                                reserveButton.setOnClickListener {
                                    articlesActivityPresenter.reserveProduct(product.id)
                                }

                                name.text = product.name
                                description.text = product.description

                                val baseUrl = articlesActivityPresenter.imageBaseUrl()
                                // The href becomes empty when either the base URL or the image
                                // path is missing, and an empty href leads to the placeholder
                                // below.
                                val href = if (baseUrl != null && product.imagePath != null) baseUrl + product.imagePath else ""

                                val priceValue = product.price
                                // A default DecimalFormat follows the device locale's grouping and
                                // decimal separator. With the separator not forced, a whole price
                                // prints with no trailing separator, so 1500 prints as "1,500 ₽"
                                // in an English locale.
                                val formatter = DecimalFormat()
                                formatter.isDecimalSeparatorAlwaysShown = false
                                price.text = formatter.format(priceValue) + " ₽"

                                // The old price and discount appear only when they differ from the
                                // current price; otherwise the old-price area is hidden but keeps
                                // its space.
                                if (product.price != product.oldPrice) {
                                    val priceDisValue = product.oldPrice
                                    priceOld.text = formatter.format(priceDisValue) + " ₽"
                                    priceOldLayout.visibility = View.VISIBLE

                                    val diffValue = product.discount
                                    if (diffValue > 0f) {
                                        diffTextView.visibility = View.VISIBLE
                                        // The discount is rounded to a whole percent, so 14.6
                                        // becomes "- 15%". Zero or negative discounts hide the
                                        // label.
                                        val diffText = "- " + String.format("%s%%", Math.round(diffValue))
                                        diffTextView.text = diffText
                                    } else {
                                        diffTextView.visibility = View.GONE
                                    }

                                } else {
                                    priceOldLayout.visibility = View.INVISIBLE
                                }

                                // As in the header image, the value is true when the tagged URL
                                // differs from href, so a card is loaded when its URL changed or
                                // it has no drawable yet.
                                val isSameHref = image.getTag(R.id.sim_recycler_thumbnail_uri) != href
                                val isNoDrawable = image.drawable == null

                                if (isSameHref || isNoDrawable) {
                                    if (href.isNotEmpty()) {
                                        // Only the final transformed resource is kept in Glide's
                                        // disk cache for these requests.
                                        val options: RequestOptions = RequestOptions()
                                            .m()
                                            .j()
                                            .Y(R.drawable.ic_bottle_placeholder)
                                            .l(R.drawable.ic_bottle_placeholder)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

                                        // The size suffix comes from the feed width dimension. If
                                        // the size is 600, the full image URL ends in "@600" and
                                        // the thumbnail request asks for a tenth of it.
                                        val width = resources.getDimensionPixelSize(R.dimen.sim_feed_default_width)
                                        val requestWidth = ImageSizeUtil.fromWidth(width).size()


                                        val thumbnail : RequestBuilder<Drawable> = Glide
                                            .with(this)
                                            .load("$href@${requestWidth/10}")

                                        // The small thumbnail request is shown first and is then
                                        // replaced by the full-size result when that arrives.
                                        Glide.with(this)
                                            .load("$href@$requestWidth")
                                            .thumbnail(thumbnail)
                                            .apply(options)
                                            .listener(object :
                                                RequestListener<Drawable> {
                                                override fun onLoadFailed(
                                                    e: GlideException?,
                                                    model: Any,
                                                    target: Target<Drawable>,
                                                    isFirstResource: Boolean
                                                ): Boolean {
                                                    // On failure the tag is cleared and the placeholder
                                                    // is set, so the next pass treats this card as
                                                    // changed and tries again. Returning false lets
                                                    // Glide continue its own failure handling.
                                                    resetThumbnail(image)

                                                    return false
                                                }

                                                override fun onResourceReady(
                                                    resource: Drawable?,
                                                    model: Any,
                                                    target: Target<Drawable>,
                                                    dataSource: DataSource,
                                                    isFromMemoryCache: Boolean
                                                ): Boolean {
                                                    // Returning false lets Glide put the loaded drawable
                                                    // into the view as usual.
                                                    return false
                                                }
                                            })
                                            .into(image)
                                    } else {
                                        resetThumbnail(image)
                                    }

                                    // The href is recorded even when it is empty, which matches
                                    // the tag that resetThumbnail cleared just before.
                                    image.setTag(R.id.sim_recycler_thumbnail_uri, href)

                                    // A card is attached to the row only inside this branch, that
                                    // is, when its URL changed or it had no drawable.
                                    layout.addView(itemView)
                                }
                            }

                            // This runs on every pass of the product loop and re-attaches the same
                            // row each time. A view can have only one parent, so adding the row
                            // again without detaching it first would throw.
                            if (layout.parent != null) {
                                val parent = layout.parent as ViewGroup
                                parent.removeView(layout)
                            }

                            // The count includes null entries, so three products with one null
                            // still use the scrolling wrapper.
                            if (products.size > 2) {
                                val horizontalScrollView = HorizontalScrollView(this)
                                val horizontalScrollViewParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                layout.layoutParams = horizontalScrollViewParams
                                horizontalScrollView.addView(layout)
                                val contentLayout = findViewById<LinearLayout>(ViewIds.content)
                                contentLayout.addView(horizontalScrollView)
                            } else {
                                val contentLayout = findViewById<LinearLayout>(ViewIds.content)
                                contentLayout.addView(layout)
                            }


                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before showArticle runs, because showArticle finds its views by
        // id in it.
        setContentView(R.layout.activity_article_detail)

        // When the extra is missing, no article is requested and the screen stays empty.
        val articleId = intent.getStringExtra("articleId")
        if (articleId != null) {
            articlesActivityPresenter.loadArticle(articleId)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_article_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        return when (id) {
            // The share item is consumed even when no article has arrived yet; in that case, or
            // when the share URL is null, nothing is opened.
            R.id.menu_share -> {
                articleData?.let { article ->
                    shareLink(article.shareUrl)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The snackbar's action button opens the cart through the cart deep link string.
     */
    override fun showAddToCartSnackBar() {
        showSnackBar(
            SnackBarMessage(
                MessageType.ALERT,
                getString(R.string.sim_add_to_cart_success),
                getString(R.string.sim_snack_bar_button_go_to),
                object : SnackBarAction {
                    override fun onAction() {
                        DeepLinkOpener.open(
                            this@ArticleDetailActivity,
                            getString(R.string.deep_link_cart)
                        )
                    }
                }
            )
        )
    }

    /**
     * The given product id is passed together with the PRODUCT_RESERVE mode, so the opened screen
     * works on reserving that product.
     */
    override fun openEvreNixForProduct(l: Long) {
        startActivity(
            EvreNixActivity.createIntent(
                this,
                null,
                true,
                WineShopMode.PRODUCT_RESERVE,
                l,
                null,
                true,
                false,
                0
            )
        )
    }

    /**
     * The overview id is supplied to the base activity, which uses it.
     */
    override fun getOverviewId(): Int = R.id.overview

    override fun showError(error: String) {
        // Ошибки на этом экране не отображаются
    }

    /**
     * Clearing the tag makes the next URL comparison see a change, so the image is loaded again
     * rather than left on the placeholder.
     */
    private fun resetThumbnail(image: ImageView?) {
        image?.setTag(R.id.sim_recycler_thumbnail_uri, null)
        image?.setImageResource(R.drawable.ic_bottle_placeholder)
    }

    /**
     * A null link does nothing. Otherwise a plain-text send intent is wrapped in a chooser, so the
     * user picks the target app every time.
     */
    private fun shareLink(link: String?) {
        link?.let {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Look what I found")
                putExtra(Intent.EXTRA_TEXT, link)
            }
            startActivity(Intent.createChooser(sendIntent, "You can share your link with friends"))
        }
    }

    companion object
}
