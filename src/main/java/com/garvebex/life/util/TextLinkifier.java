/*
 * Turns @mentions, #topics# and bracketed tags in a text into clickable spans styled by
 * HighlightSpan. linkifyText stores the context, finds matches with one regex and attaches a span
 * to each mention or topic. A topic click opens the topic detail screen through openTopic, with
 * the topic name.
 */
package com.garvebex.life.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvebex.life.ui.community.dynamics.TopicsDetailActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLinkifier {
    /**
     * Assigned in linkifyText and read by openTopic when a span is clicked.
     */
    private Context context;

    public TextLinkifier(Activity context) {
    }

    private void openTopic(int flag, String name) {
        // Only flag 0 starts an activity; topic clicks pass 0, and the name goes under the
        // "topicName" extra.
        if (flag == 0) {
            context.startActivity(new Intent(context, TopicsDetailActivity.class).putExtra("topicName", name));
        }
    }

    public SpannableString linkifyText(Context context, String text, TextView textView, final int mode) {
        final SpannableString spannableString = new SpannableString(text);
        this.context = context;
        //@name   #xxx#    [转发]
        Pattern patten = Pattern.compile("(@[\u4e00-\u9fa5\\w]+)|(#[^#]+#)|(\\[[\u4e00-\u9fa5\\w]+\\])");

        // Group 1 is @ followed by CJK or word characters, group 2 is a # with one or more non-#
        // characters and a closing #, and group 3 is a bracketed run of CJK or word characters.
        Matcher matcher = patten.matcher(spannableString);

        // This find only tests whether there is any match, so the movement method is set only when
        // there is one; reset sends the loop below back to the start.
        if (matcher.find()) {
            //解决setText(string)这种方式, 当没有autoLink属性时，文本部分，ClickSpan不响应点击事件
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            matcher.reset();//重置后从头遍历匹配项
        }

        while (matcher.find()) {
            //group(1)为@name，group(2)为#话题#，均包含匹配符
            String mentionQ = matcher.group(1);

            // A bracketed match sets neither group 1 nor group 2, so it gets no span.
            String topicQ = matcher.group(2);
            if (mentionQ != null) {
                final String mention = mentionQ;
                int begin = matcher.start(1);
                // Adding the match length to its start gives the exclusive end: "@amy" starting at
                // 5 spans 5 to 9.
                int end = mention.length() + begin;
                HighlightSpan span = new HighlightSpan(mode) {
                    @Override
                    public void onClick(View widget) {
                        String uName = mention.replace("@", "").trim();
                        try {
                            openTopic(1, uName.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                spannableString.setSpan(span, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (topicQ != null) {
                final String topic = topicQ;
                int begin = matcher.start(2);
                int end = topic.length() + begin;
                HighlightSpan span = new HighlightSpan(mode) {
                    @Override
                    public void onClick(View widget) {
                        // Clicks inside an EditText are ignored, so text being edited does not
                        // open screens.
                        if (!(widget instanceof EditText)) {
                            try {
                                // Every '#' is removed and whitespace is trimmed: "# travel #"
                                // becomes "travel".
                                String topicName = topic.replace("#", "").trim();
                                openTopic(0, topicName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                spannableString.setSpan(span, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Returns the same text with the spans added; the caller still has to set it on the view.
        return spannableString;
    }
}
