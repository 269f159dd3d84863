/*
 * Keeps the corner badges and two text labels (a recent-update message and a grade) of a card's
 * ViewGroup in step with the data passed in. processSuperscript parses a JSON list of corner items
 * and places one ImageView per corner position "1" to "4". It then removes badges whose position
 * was absent, and finally shows, rewrites or removes the two labels. Every added view carries a
 * string tag and is looked up by that tag first, so repeated calls on a reused card reuse views
 * instead of stacking duplicates. The static badge size is shared by both public methods and is
 * filled from the "mainpage" plugin's dimension resources on the first processSuperscript call.
 */
package tv.newtv.cboxtv.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.BootGuide;
import com.renrofen.libs.util.DisplayUtils;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.libs.util.LogUtils;
import com.renrofen.libs.util.ResourceUtil;
import com.renrofen.plugin.cms.bean.CornerItem;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.c;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreateCornerUtil {
    /**
     * -2 equals LayoutParams.WRAP_CONTENT and also marks "not read yet". processSuperscript
     * replaces it with the plugin's width_75px and height_30px sizes, while processVipSuperScript
     * only reads whatever value is present at the time.
     */
    private static int cornerWidth = -2;
    private static int cornerHeight = -2;

    //在viewgroup中添加Vip角标
    public static void processVipSuperScript(Context context, String content_type, String layout_code,
                                             int position, ViewGroup viewGroup) {
        // Without a container there is nothing to tag, find or remove, so the call does nothing.
        if (viewGroup == null) {
            return;
        }
        String superscript = "";
        // content_type is tested as a substring of "1|3|4", so "1", "3" and "4" pass and "2" does
        // not; in the removal path any VIP badge from the card's previous content is taken off so
        // a reused card does not keep it.
        if (TextUtils.isEmpty(content_type) || !"1|3|4".contains(content_type) || TextUtils.isEmpty(superscript)) {
            ImageView view = viewGroup.findViewWithTag("CORNER_VIP_RIGHT_TOP");
            if (view != null) {
                viewGroup.removeView(view);
            }
            return;
        }
        CornerItem item = new CornerItem();
        item.cornerImg = "vip";
        item.cornerPosition = "2";
        ImageView view = viewGroup.findViewWithTag("CORNER_VIP_RIGHT_TOP");
        if (view == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cornerWidth, cornerHeight);
            layoutParams.rightMargin = DisplayUtils.translate(12, 0);
            layoutParams.topMargin = DisplayUtils.translate(12, 1);
            layoutParams.gravity = Gravity.END | Gravity.TOP;
            view = new ImageView(context);
            view.setTag("CORNER_VIP_RIGHT_TOP");
            view.setLayoutParams(layoutParams);
            viewGroup.addView(view, position, layoutParams);
        }
        loadCornerImage(item, view);
    }

    /**
     * Syncs one card in three passes: corner badges from jsonStr, removal of badges not named this
     * time, then the labels. position is the child index where new badges are inserted, so badges
     * can sit under or over later children. layout_code picks the bottom margins and whether
     * labels appear at all. isFlag and play_auth decide whether labels are kept.
     */
    @SuppressLint("CheckResult")
    public static void processSuperscript(Context context, String jsonStr, String layout_code, int position, String recentProgram_message, String grade_message, String play_auth, ViewGroup viewGroup, boolean isFlag) {
        if (viewGroup == null) {
            return;
        }

        // Sizes are read once and cached in the statics, so later calls, including
        // processVipSuperScript, skip the plugin resource lookup.
        if (cornerWidth == -2) {
            cornerWidth = getDimenSize("width_75px");
        }
        if (cornerHeight == -2) {
            cornerHeight = getDimenSize("height_30px");
        }
        List<CornerItem> cornerList = null;
        // Empty jsonStr gives an empty list, which skips the loop so the cleanup pass below
        // removes every positional badge; Gson returning null for the string has the same effect.
        if (!TextUtils.isEmpty(jsonStr)) {
            cornerList = GsonUtil.fromjson(jsonStr, new TypeToken<List<CornerItem>>() {
            }.getType());
        } else {
            cornerList = new ArrayList<>();
        }
        // Collects the positions the data asked for; only presence is checked later, so an item
        // repeated for the same corner just reloads the same tagged view.
        List addList = new ArrayList();
        if (cornerList != null && cornerList.size() > 0) {
            for (CornerItem item : cornerList) {
                // Position "1" is the left top corner; no gravity is set, so FrameLayout puts it
                // at its default top start place.
                if ("1".equals(item.cornerPosition)) {
                    ImageView view = viewGroup.findViewWithTag("CORNER_LEFT_TOP");
                    if (view == null) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cornerWidth, cornerHeight);
                        layoutParams.leftMargin = getDimenSize("width_12px");
                        layoutParams.topMargin = getDimenSize("height_12px");
                        view = new ImageView(context);
                        view.setLayoutParams(layoutParams);
                        view.setScaleType(ImageView.ScaleType.CENTER);
                        view.setTag("CORNER_LEFT_TOP");
                        viewGroup.addView(view, position, layoutParams);
                    }
                    loadCornerImage(item, view);
                    addList.add("1");
                } else if ("3".equals(item.cornerPosition)) {
                    // Position "3" is the left bottom corner, the same place as the recent-update
                    // label, so that label is emptied and hidden before the badge is shown.
                    TextView textView = viewGroup.findViewWithTag("TEXT_RECENT_MSG");
                    if (textView != null) {
                        textView.setText("");
                        textView.setVisibility(View.GONE);
                    }
                    ImageView view = viewGroup.findViewWithTag("CORNER_LEFT_BOTTOM");
                    if (view == null) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cornerWidth, cornerHeight);
                        layoutParams.leftMargin = DisplayUtils.translate(12, 0);
                        // layout_005 lifts the bottom badge by 101 translated units, and other
                        // layouts use the height_12px dimension; the margin is only set when the
                        // view is created, so a reused view keeps its first layout's margin.
                        if (TextUtils.equals(layout_code, "layout_005")) {
                            layoutParams.bottomMargin = DisplayUtils.translate(101, 1);
                        } else {
                            layoutParams.bottomMargin = getDimenSize("height_12px");
                        }
                        layoutParams.gravity = Gravity.BOTTOM;
                        view = new ImageView(context);
                        view.setTag("CORNER_LEFT_BOTTOM");
                        view.setLayoutParams(layoutParams);
                        viewGroup.addView(view, position, layoutParams);
                    }
                    loadCornerImage(item, view);
                    addList.add("3");
                } else if ("2".equals(item.cornerPosition)) {
                    // Position "2" shares the right top corner with the VIP badge; when a VIP
                    // badge is present the item's image is not loaded, but "2" is still recorded
                    // so an existing CORNER_RIGHT_TOP view survives the cleanup pass.
                    ImageView vipview = viewGroup.findViewWithTag("CORNER_VIP_RIGHT_TOP");
                    if (vipview == null) {
                        ImageView view = viewGroup.findViewWithTag("CORNER_RIGHT_TOP");
                        if (view == null) {
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cornerWidth, cornerHeight);
                            layoutParams.rightMargin = getDimenSize("width_12px");
                            layoutParams.topMargin = getDimenSize("height_12px");
                            layoutParams.gravity = Gravity.END;
                            view = new ImageView(context);
                            view.setTag("CORNER_RIGHT_TOP");
                            view.setLayoutParams(layoutParams);
                            viewGroup.addView(view, position, layoutParams);
                        }
                        loadCornerImage(item, view);
                    }
                    addList.add("2");
                } else if ("4".equals(item.cornerPosition)) {
                    // Position "4" is the right bottom corner, where the grade label sits, so the
                    // label is emptied and hidden the same way.
                    TextView textView = viewGroup.findViewWithTag("TEXT_GRADE_MSG");
                    if (textView != null) {
                        textView.setText("");
                        textView.setVisibility(View.GONE);
                    }
                    ImageView view = viewGroup.findViewWithTag("CORNER_RIGHT_BOTTOM");
                    if (view == null) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cornerWidth, cornerHeight);
                        if (TextUtils.equals(layout_code, "layout_005")) {
                            layoutParams.bottomMargin = DisplayUtils.translate(101, 1);
                        } else {
                            layoutParams.bottomMargin = getDimenSize("height_12px");
                        }
                        layoutParams.rightMargin = getDimenSize("width_12px");
                        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                        view = new ImageView(context);
                        view.setTag("CORNER_RIGHT_BOTTOM");
                        view.setLayoutParams(layoutParams);
                        viewGroup.addView(view, position, layoutParams);
                    }
                    loadCornerImage(item, view);
                    addList.add("4");
                }
            }
        }

        // Cleanup pass: a tagged badge whose position was not in this call's data is removed, e.g.
        // data naming only "1" removes left bottom, right top and right bottom badges left from
        // the card's previous content. The VIP badge is not touched here.
        if (addList.indexOf("1") == -1) {
            ImageView view = viewGroup.findViewWithTag("CORNER_LEFT_TOP");
            if (view != null) {
                viewGroup.removeView(view);
            }
        }
        if (addList.indexOf("3") == -1) {
            ImageView view = viewGroup.findViewWithTag("CORNER_LEFT_BOTTOM");
            if (view != null) {
                viewGroup.removeView(view);
            }
        }
        if (addList.indexOf("2") == -1) {
            ImageView view = viewGroup.findViewWithTag("CORNER_RIGHT_TOP");
            if (view != null) {
                viewGroup.removeView(view);
            }
        }
        if (addList.indexOf("4") == -1) {
            ImageView view = viewGroup.findViewWithTag("CORNER_RIGHT_BOTTOM");
            if (view != null) {
                viewGroup.removeView(view);
            }
        }
        //显示更新信息和评分
        if (!isFlag || !TextUtils.isEmpty(play_auth)) {
            // Labels are removed when isFlag is false or play_auth is non-empty, so only isFlag
            // true with an empty play_auth reaches the label code below.
            removeGradeMsg(viewGroup);
            removeRecentMsg(viewGroup);

        } else {

            // Only layout codes containing "008" handle labels; for any other layout the labels
            // already on the card are left as they are.
            if (TextUtils.equals(layout_code, "layout_008") || layout_code.contains("008")) {
                if (!TextUtils.isEmpty(recentProgram_message)) {
                    LogUtils.e("recentMsg", recentProgram_message);
                    // When a left bottom badge was placed this call, the label keeps the emptied,
                    // hidden state set in the badge loop instead of being removed.
                    if (!addList.contains("3")) {
                        TextView textView = viewGroup.findViewWithTag("TEXT_RECENT_MSG");
                        // The literal text "null" is treated like a missing message and removes
                        // the label.
                        if (!TextUtils.isEmpty(recentProgram_message) && !TextUtils.equals(recentProgram_message, "null")) {
                            if (textView == null) {
                                // The label is built once per card with white 22 size text and the
                                // plugin's update_item_black_bg background when both the drawable
                                // id and plugin resources resolve.
                                textView = new TextView(context);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                                int left = getDimenSize("width_12px");
                                int bottom = getDimenSize("height_11px");
                                layoutParams.leftMargin = left;
                                layoutParams.bottomMargin = bottom;
                                DisplayUtils.adjustTextSize(context,textView, 22);
                                textView.setTextColor(Color.WHITE);
                                textView.setLayoutParams(layoutParams);
                                int bg = ResourceUtil.getDrawableId("mainpage", "update_item_black_bg");
                                Resources res = RePlugin.fetchResources("mainpage");
                                if (bg > 0 && res != null) {
                                    textView.setBackground(res.getDrawable(bg));
                                }
                                textView.setTag("TEXT_RECENT_MSG");
                                viewGroup.addView(textView, layoutParams);
                            }
                            if (!isFlag && !TextUtils.isEmpty(play_auth)) {
                                textView.setVisibility(View.INVISIBLE);
                            } else {
                                textView.setVisibility(View.VISIBLE);
                            }
                            // Hyphenated text is searched for a date made of four, two and two
                            // digits, other text for its first run of digits; the match is wrapped
                            // in a white font tag and rendered through Html.fromHtml, and
                            // String.replace wraps every copy of that match, not just the first.
                            if (recentProgram_message.contains("-")) {
                                Matcher matcher = datePattern.matcher(recentProgram_message);
                                // Hyphenated text with no full date, such as "A-B", is shown as
                                // plain text.
                                if (matcher.find()) {
                                    String date = matcher.group(0);
                                    if (!TextUtils.isEmpty(date)) {
                                        if (!TextUtils.equals("0", date)) {
                                            textView.setText(Html.fromHtml(recentProgram_message.replace(date,
                                                    String.format("<font color='#FFFFFF'>%s</font>", date))));
                                        } else {
                                            removeRecentMsg(viewGroup);
                                        }
                                    } else {
                                        textView.setText(recentProgram_message);
                                    }
                                } else {
                                    textView.setText(recentProgram_message);
                                }
                            } else {
                                // A first digit run that is exactly "0", as in "0 new", removes
                                // the label; "05" is not equal to "0", so "Ep 05" is shown as "Ep
                                // <font color='#FFFFFF'>05</font>".
                                Matcher matcher = digitPattern.matcher(recentProgram_message);
                                if (matcher.find()) {
                                    String digitStr = matcher.group(0);
                                    if (!TextUtils.isEmpty(digitStr)) {
                                        if (!TextUtils.equals("0", digitStr)) {
                                            textView.setText(Html.fromHtml(recentProgram_message.replace(digitStr,
                                                    String.format("<font color='#FFFFFF'>%s</font>", digitStr))));
                                        } else {
                                            removeRecentMsg(viewGroup);
                                        }
                                    } else {
                                        textView.setText(recentProgram_message);
                                    }
                                } else {
                                    textView.setText(recentProgram_message);
                                }
                            }
                        } else {
                            removeRecentMsg(viewGroup);
                        }
                    }
                } else {
                    removeRecentMsg(viewGroup);
                }
                if (!TextUtils.isEmpty(grade_message)) {
                    LogUtils.e("grade", grade_message);
                    // When a right bottom badge was placed this call, the grade label keeps the
                    // emptied, hidden state set in the badge loop.
                    if (!addList.contains("4")) {
                        TextView textView = viewGroup.findViewWithTag("TEXT_GRADE_MSG");
                        // Grades "0" and "0.0" count as no grade and remove the label, as do empty
                        // text and the literal "null"; "10.0" is shortened to "10" so a full score
                        // shows without a decimal.
                        if (!TextUtils.isEmpty(grade_message) && !TextUtils.equals(grade_message, "null")
                                && !TextUtils.equals(grade_message, "0.0") && !TextUtils.equals(grade_message, "0")) {
                            if ("10.0".equals(grade_message)) {
                                grade_message = "10";
                            }
                            if (textView == null) {
                                textView = new TextView(context);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT);
                                // The grade label mirrors the recent-update label at the bottom
                                // end corner, with the same margins, size and background but text
                                // in the color #FF50E3C2.
                                layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                                int right = getDimenSize("width_12px");
                                int bottom = getDimenSize("height_11px");
                                layoutParams.rightMargin = right;
                                layoutParams.bottomMargin = bottom;
                                DisplayUtils.adjustTextSize(context,textView, 22);
                                Resources res = RePlugin.fetchResources("mainpage");
                                textView.setTextColor(Color.parseColor("#FF50E3C2"));
                                textView.setLayoutParams(layoutParams);
                                int bg = ResourceUtil.getDrawableId("mainpage", "update_item_black_bg");
                                if (bg > 0 && res != null) {
                                    textView.setBackground(res.getDrawable(bg));
                                }
                                textView.setTag("TEXT_GRADE_MSG");
                                viewGroup.addView(textView, layoutParams);
                            }
                            if (!isFlag && !TextUtils.isEmpty(play_auth)) {
                                textView.setVisibility(View.INVISIBLE);
                            } else {
                                textView.setVisibility(View.VISIBLE);
                            }
                            // Text is set on every call, so a reused card shows the current grade
                            // even when the label view already existed.
                            textView.setText(grade_message);
                        } else {
                            removeGradeMsg(viewGroup);
                        }
                    }
                } else {
                    removeGradeMsg(viewGroup);
                }
            }
        }
    }

    /**
     * Removing, rather than hiding, makes the next call rebuild the label with fresh layout params
     * and background.
     */
    private static void removeRecentMsg(ViewGroup viewGroup) {
        TextView textView = viewGroup.findViewWithTag("TEXT_RECENT_MSG");
        if (textView != null) {
            viewGroup.removeView(textView);
        }
    }

    private static void removeGradeMsg(ViewGroup viewGroup) {
        TextView textView = viewGroup.findViewWithTag("TEXT_GRADE_MSG");
        if (textView != null) {
            viewGroup.removeView(textView);
        }
    }

    /**
     * cornerImg is loaded as an image URL; for a right top item whose image is "vip", the
     * MARK_VIPPRODUCTID base URL from BootGuide is formatted with cornerId and loaded instead, and
     * only an empty base URL falls through to loading cornerImg. An empty cornerImg loads nothing,
     * so a reused view keeps its last image.
     */
    private static void loadCornerImage(CornerItem item, ImageView imageView) {
        String imageUrl = item.cornerImg;
        if (!TextUtils.isEmpty(imageUrl)) {
            if ("2".equals(item.cornerPosition) && TextUtils.equals("vip", item.cornerImg)) {
                String url = BootGuide.getBaseUrl("MARK_VIPPRODUCTID");
                if (!TextUtils.isEmpty(url)) {
                    String realURL = String.format(url, item.cornerId);
                    ImageLoader.loadDrawable(imageView, c.a, realURL,0,0,false,null);
                    return ;
                }
            }
            ImageLoader.loadDrawable(imageView, c.a, imageUrl,0,0,false,null);

        }
    }

    /**
     * Patterns are compiled once and shared: datePattern needs four, two and two digits joined by
     * hyphens, digitPattern takes any run of digits, and find returns the first match only.
     */
    private static Pattern datePattern = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}");
    private static Pattern digitPattern = Pattern.compile("\\d+");

    /**
     * Resolves the dimension id by name in the "mainpage" plugin and converts it to whole pixels
     * through that plugin's context, so badge sizes and margins follow the plugin's resources for
     * the current screen.
     */
    private static int getDimenSize(String name) {
        Context context = RePlugin.fetchContext("mainpage");
        int d = ResourceUtil.getDimenId("mainpage", name);
        return context.getResources().getDimensionPixelSize(d);
    }

}
