/*
 * Builds a Spanned from a fixed text by running SpanModifier objects over one SpannableString in
 * the order given. HighlightSpanner puts a yellow background on every case-insensitive match of
 * the query's words; MentionSpanner turns @mentions whose names appear in an alias list into
 * clickable, link-coloured spans that report the alias's id to a listener.
 */
package quaridor.connectlybase.utils;

import quaridor.connectlybase.R;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableBuilder {

    private final String text;

    public SpannableBuilder(String text) {
        this.text = text;
    }

    /**
     * Each call starts from a fresh SpannableString, so an earlier call leaves no spans; within a
     * call, later modifiers add spans on top of earlier ones.
     */
    public Spanned applyAll(SpanModifier... spanModifiers) {
        SpannableString spannable = new SpannableString(text);
        for (SpanModifier modifier : spanModifiers) {
            modifier.apply(spannable);
        }
        return spannable;
    }


    public static class HighlightSpanner implements SpanModifier {

        private final String query;

        public HighlightSpanner(String query) {
            // Null or blank queries become empty, which makes apply do nothing.
            this.query = TextUtils.isEmpty(query) ? "" : query.trim();
        }

        @Override
        public void apply(Spannable s) {

            String formattedQuery = "";

            if (!query.isEmpty()) {
                // Normalizing leaves only letters, digits and spaces, so the words joined below
                // need no regex escaping.
                formattedQuery = normalizeQuery(query);
                String[] queryWords = formattedQuery.split(" ");

                // Sort by length, longest first, as regex will take the first matching
                // alternative, which is important when a word is contained by another
                Arrays.sort(queryWords, HighlightSpanner::compareLength);

                // Joins the sorted words into an alternation; e.g. rock-n-roll becomes rock n
                // roll, sorted to rock, roll, n, giving rock|roll|n.
                String patternStr = "";
                for(String word: queryWords) {
                    patternStr += word + "|";
                }
                if (!patternStr.isEmpty()) {
                    patternStr = patternStr.substring(0, patternStr.length() - 1);
                }

                Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(s);

                while (matcher.find()) {
                    s.setSpan(new BackgroundColorSpan(Color.YELLOW), matcher.start(), matcher.end(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }

        static int compareLength(String first, String second) {
            return second.length() - first.length();
        }

        /**
         * Each match replaces that character everywhere in the query with a space; the backslash
         * makes punctuation such as a dot match literally.
         */
        private String normalizeQuery(String query) {
            Pattern p = Pattern.compile("[^a-zA-Z0-9]");
            Matcher matcher = p.matcher(query);
            while (matcher.find()) {
                query = query.replaceAll("\\" + matcher.group(), " ");
            }
            return query.trim();
        }
    }

    public static class MentionSpanner implements SpanModifier {

        /**
         * MENTION_PATTERN takes one word after @; MENTION_WITH_SPACES_PATTERN greedily takes a
         * word, optional spaces and a second word, so it also swallows the word that follows a
         * one-word mention.
         */
        private static final Pattern MENTION_PATTERN = Pattern.compile("@(\\w+)");
        private static final Pattern MENTION_WITH_SPACES_PATTERN = Pattern.compile("@(\\w+\\s*\\w*)");
        /**
         * Alias entries have the form name::id, where the name may be two words; e.g. dev team::7
         * ops::9 maps dev team to 7 and ops to 9, and mention keys must match a name exactly,
         * spacing included.
         */
        private static final Pattern ALIAS_PATTERN = Pattern.compile("(\\w+\\s*\\w*)::(\\w*)");

        private final Map<String, String> aliases;
        private final OnMentionClickListener listener;
        private Context context;

        public MentionSpanner(Context context, String aliasData, OnMentionClickListener mentionListener) {
            this.context = context;
            this.listener = mentionListener;
            if (TextUtils.isEmpty(aliasData)) {
                this.aliases = Collections.emptyMap();
            } else {
                this.aliases = new ArrayMap<>();
                Matcher aliasMatcher = ALIAS_PATTERN.matcher(aliasData);
                while (aliasMatcher.find()) {
                    aliases.put(aliasMatcher.group(1), aliasMatcher.group(2));
                }
            }
        }

        @Override
        public void apply(Spannable spannable) {
            String alias;

            Matcher mentionWithSpaceMatcher = MENTION_WITH_SPACES_PATTERN.matcher(spannable);
            // The two-word lookup comes first: in hi @dev team now the whole @dev team is spanned.
            while (mentionWithSpaceMatcher.find()) {
                alias = aliases.get(mentionWithSpaceMatcher.group(1));
                if (alias != null) {
                    spannable.setSpan(new MentionSpan(context, alias),
                            mentionWithSpaceMatcher.start(), mentionWithSpaceMatcher.end(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // Fallback for a one-word mention: in @ops said, ops said is not a key, so ops
                    // is looked up and the span covers only @ops, its length plus 1 for the @.
                    Matcher mentionMatcher = MENTION_PATTERN.matcher(mentionWithSpaceMatcher.group(0));
                    if (mentionMatcher.find()) {
                        alias = aliases.get(mentionMatcher.group(1));
                        if (alias != null) {
                            MentionSpan mentionSpan = new MentionSpan(context, alias);
                            spannable.setSpan(mentionSpan,
                                    mentionWithSpaceMatcher.start(),
                                    mentionWithSpaceMatcher.start() + mentionMatcher.group(1).length() + 1,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }

        /**
         * Inner, non-static class so onClick can reach the enclosing spanner's listener.
         */
        private class MentionSpan extends ClickableSpan {

            private int linkColor;

            private MentionSpan(Context context, String mentionName) {
                // Holds the alias value (the id, such as 7), not the displayed name, and that is
                // what the listener receives.
                this.mentionName = mentionName;
                // Colour resolved once when the span is made rather than on every draw.
                linkColor = ContextCompat.getColor(context, R.color.link_color);
            }

            private String mentionName;

            @Override
            public void updateDrawState(TextPaint ds) {
                // The superclass applies the default link style first; the colour and underline
                // set after it override that.
                super.updateDrawState(ds);
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (listener != null)
                    listener.onMentionClick(mentionName);
            }
        }

        public interface OnMentionClickListener {
            public void onMentionClick(String mentionName);
        }
    }

    public interface SpanModifier {

        void apply(Spannable spannable);
    }
}
