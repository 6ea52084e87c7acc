/*
 * Static helpers that bind data to Android views. They load images through ImageLoader, set text
 * from HTML, timestamps and tag lists, and show or hide a view depending on whether a value is
 * present. Each method takes its target view first and changes only that view, so the calls need
 * no fixed order. Dates formatted here read the input as seconds and always render in the GMT+8
 * zone, while other time text is handed to DateFormatter.
 */
package app.util;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.zqzs.common.widget.TagView;
import com.gh.zqzs.data.Tag;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class BindingAdapters {
    public static void loadImage(ImageView iv, String url) {
        ImageLoader.loadImage(iv.getContext(), url, iv);
    }

    public static void loadImageOrHide(ImageView iv, String url) {
        ImageLoader.loadImageOrHide(iv.getContext(), url, iv);
    }

    /**
     * The view is shown only when both itemId and imageUrl are non-empty, and the image is loaded
     * before the view is made visible.
     */
    public static void setImageOrHide(ShapeableImageView iv, String itemId, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(itemId)) {
            iv.setVisibility(View.GONE);
            return;
        }
        loadImageUrlResized(iv, imageUrl);
        iv.setVisibility(View.VISIBLE);
    }

    /**
     * Changes the TextView's own paint, so every glyph that view draws from then on is thickened.
     * FILL_AND_STROKE paints the fill plus an outline strokeSize pixels wide.
     */
    public static void setTextStroke(TextView textView, float strokeSize) {
        TextPaint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(strokeSize);
    }

    /**
     * When itemId or imageUrl is empty, defaultImageUrl is used if present, otherwise imageUrl. If
     * both URLs are empty nothing loads, because loadImageUrlResized skips empty URLs, and the
     * view keeps what it showed. Example: itemId empty, default "d" and image "i" loads "d".
     */
    public static void loadImageWithFallback(ShapeableImageView iv, String defaultImageUrl, String imageUrl, String itemId) {
        if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(imageUrl)) {
            if (!TextUtils.isEmpty(defaultImageUrl))
                loadImageUrlResized(iv, defaultImageUrl);
            else
                loadImageUrlResized(iv, imageUrl);
            return;
        }
        loadImageUrlResized(iv, imageUrl);
    }

    /**
     * A null input leaves the current text untouched. Newlines become <br> because HTML parsing
     * would otherwise fold them into spaces.
     */
    public static void setHtmlText(TextView tv, String htmlText) {
        if (htmlText == null) return;
        tv.setText(Html.fromHtml(htmlText.replace("\n", "<br>")));
    }

    public static void loadImageUrlResized(ImageView iv, String imageUrl) {
        ImageLoader.loadImageUrlResized(iv.getContext(), imageUrl, iv);
    }

    /**
     * Marks the view selected before setting text. A non-empty value must parse as a long; null or
     * empty clears the text instead.
     */
    public static void setFormattedPrice(TextView tv, String timestamp) {
        tv.setSelected(true);
        if (timestamp != null && !timestamp.isEmpty()) {
            tv.setText(DateFormatter.INSTANCE.formatServerTime(Long.parseLong(timestamp)));
        } else {
            tv.setText("");
        }
    }

    public static void setCornerRadius(ShapeableImageView iv, float radius) {
        // Copies the current shape model through toBuilder, so only the corner sizes change and
        // all four are set to radius.
        iv.setShapeAppearanceModel(iv.getShapeAppearanceModel().toBuilder().setAllCornerSizes(radius).build());
    }

    /** An image tag is shown or hidden by the same rule as a text tag; its icon is loaded on its own. */
    public static void bindTag(ImageView view, Tag tag) {
        // The null check comes first, so getStatus and getName are never called on a null tag.
        view.setVisibility(tag == null || "off".equals(tag.getStatus()) || tag.getName().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Hidden for a null tag, a status of "off" or an empty name, otherwise shown with the name as
     * text. Any style other than "solid", null included, draws the hollow variant in the tag's
     * colour.
     */
    public static void bindTag(TagView view, Tag tag) {
        if (tag == null || "off".equals(tag.getStatus()) || tag.getName().isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(tag.getName());
        if ("solid".equals(tag.getStyle())) {
            view.setSolidColor(tag.getColor());
        } else {
            view.setHollowColor(tag.getColor());
        }
    }

    /**
     * Builds at most two names joined by "·". count records where the first name came from: 1 for
     * tags, 2 for categories, 0 for none. The second name is the first genre if there is one;
     * otherwise it is the first category after a tag, or the second category after a category.
     * Examples: tags [T] and genres [G] give "T·G"; categories [A, B] with no tags or genres give
     * "A·B"; all empty gives "".
     */
    public static void setTagsText(TextView view, List<Tag> tags, List<Tag> genres, List<Tag> categories) {
        String text = "";
        int count = 0;
        if (tags != null && !tags.isEmpty()) {
            text += tags.get(0).getName();
            count = 1;
        } else if (categories != null && !categories.isEmpty()) {
            text += categories.get(0).getName();
            count = 2;
        }

        if (genres != null && !genres.isEmpty()) {
            if (count != 0) text += "·";
            text += genres.get(0).getName();
        } else if (count == 1) {
            if (categories != null && !categories.isEmpty()) {
                text += "·" + categories.get(0).getName();
            }
        } else if (count == 2) {
            if (categories.size() > 1) {
                text += "·" + categories.get(1).getName();
            }
        }
        view.setText(text);
    }

    public static void setDateYmd(TextView tv, long timestamp) {
        // timestamp is in seconds, and multiplying by 1000L gives milliseconds. Example: 0 formats
        // as 1970年01月01日 in GMT+8.
        Date date = new Date(timestamp * 1000L);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        tv.setText(simpleDateFormat.format(date));
    }

    public static void setDateTime(TextView tv, long timestamp) {
        Date date = new Date(timestamp * 1000L);
        // Same seconds-based conversion with hour and minute added, so 0 formats as 1970年01月01日
        // 08:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        tv.setText(simpleDateFormat.format(date));
    }

    public static void setTimestampText(TextView tv, String timestamp) {
        // There is no empty check here, unlike setFormattedPrice, so timestamp must be a numeric
        // string or parseLong throws.
        long ts = Long.parseLong(timestamp);
        tv.setText(DateFormatter.INSTANCE.formatChatTime(ts));
    }

    public static void setValidUntil(TextView tv, Long validUntil) {
        // validUntil is unboxed, so it must be non-null. It is read as seconds, and the pattern
        // puts two spaces between date and time.
        Date date = new Date(validUntil * 1000L);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        tv.setText("有效期至 " + simpleDateFormat.format(date));
    }

    /**
     * Hidden for null, an empty List or an empty String. Any other non-null object is shown,
     * including an empty collection that is not a List.
     */
    public static void setVisibleIfNotEmpty(View view, Object collection) {
        if (collection != null) {
            if ((collection instanceof List && ((List<?>) collection).size() == 0) ||
                    (collection instanceof String && TextUtils.isEmpty((String) collection))) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shown for null or an empty List, and every other value is hidden, an empty String included.
     * So this is not the exact mirror of setVisibleIfNotEmpty.
     */
    public static void setVisibleIfEmpty(View view, Object collection) {
        if (collection != null) {
            if (collection instanceof List && ((List<?>) collection).size() == 0) {
                view.setVisibility(View.VISIBLE);
                return;
            }
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setVisibleIfHasText(View view, String text) {
        if (text != null && !text.isEmpty()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /** Shown once the value is there (a loaded game's field), gone while it is null. */
    public static void bindValue(View view, String value) {
        // An empty string still counts as present and shows the view.
        view.setVisibility(value != null ? View.VISIBLE : View.GONE);
    }

    /** The video hint shows only for a game that has a video to play. */
    public static void bindVideo(View view, String videoUrl) {
        // A URL made only of whitespace is treated as absent.
        view.setVisibility(videoUrl == null || videoUrl.trim().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
