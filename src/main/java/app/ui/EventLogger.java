package app.ui;

import android.content.Context;
import android.os.Bundle;

public final class EventLogger {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        // Bits set in mask mark the optional arguments that fall back to null.
        public static void logEvent$default(Companion companion, Context context, String eventName, String screenName, String quote, String author, String category, Integer position, int mask) {
            // Starts as null, so setting bit 64 leaves position null.
            Integer positionValue = null;
            // Bits 8, 16, 32 and 64 drop quote, author, category and position. For example, mask
            // 24 (8 | 16) drops only quote and author.
            String quoteValue = (mask & 8) != 0 ? null : quote;
            String authorValue = (mask & 16) != 0 ? null : author;
            String categoryValue = (mask & 32) != 0 ? null : category;
            if ((mask & 64) == 0) {
                positionValue = position;
            }
            companion.logEvent(context, eventName, screenName, quoteValue, authorValue, categoryValue, positionValue);
        }

        /**
         * SCREEN is always put into the bundle. Each optional field is put only when it is
         * non-null. Static, so that Kotlin callers reach it through the class name Companion and
         * Java callers through the Companion field alike.
         */
        public static void logEvent(Context context, String eventName, String screenName, String quote, String author, String category, Integer position) {
            Bundle bundle = new Bundle();
            bundle.putString("SCREEN", screenName);
            if (quote != null) {
                bundle.putString("QUOTE", quote);
            }
            if (author != null) {
                bundle.putString("AUTHOR", author);
            }
            if (category != null) {
                bundle.putString("CATEGORY", category);
            }
            if (position != null) {
                // The position is stored as a string, so 3 becomes "3".
                bundle.putString("POSITION", String.valueOf(position.intValue()));
            }
        }
    }
}
