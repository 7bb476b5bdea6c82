/*
 * Coroutine body that finds authors whose born_date text contains today's month name and day,
 * returning each row converted by cursorToAuthor. invoke makes a fresh instance through create and
 * runs invokeSuspend at once. With no suspension point, the whole query runs on the thread that
 * resumes it.
 */
package app.fragments;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;

import app.db.DatabaseHolder;
import app.db.QuotesDatabaseHelper;
import app.ui.MonthNames;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Loads the authors whose birth date matches today's month and day.
@DebugMetadata(c = "com.elvito.hindiquotes.fragments.FragmentToday$getResult$2", f = "FragmentToday.kt", l = {}, m = "invokeSuspend")
public final class TodayAuthorsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public TodayAuthorsQuery(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new TodayAuthorsQuery(completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TodayAuthorsQuery) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value resumed with is a failure result, following Kotlin's coroutine
        // contract.
        ResultKt.throwOnFailure(obj);
        DatabaseHolder instance = DatabaseHolder.instance;
        QuotesDatabaseHelper databaseHelper = instance.helper;

        Calendar instance2 = Calendar.getInstance();
        // MONTH counts from zero, so it indexes NAMES directly.
        int i = instance2.get(Calendar.DAY_OF_MONTH);
        // The day and month come from the device's default time zone and locale calendar.
        int i2 = instance2.get(Calendar.MONTH);
        StringBuilder stringBuilder = new StringBuilder();
        // For day 1 the text is NAMES[month] + " 1,"; the trailing comma stops it from matching a
        // stored "... 12," on that day.
        stringBuilder.append(MonthNames.NAMES[i2]);
        stringBuilder.append(" ");
        stringBuilder.append(i);
        stringBuilder.append(",");
        String stringBuilder2 = stringBuilder.toString();

        Cursor cursor = null;
        ArrayList<Object> arrayList = null;
        try {
            // The date text is bound as a parameter between % wildcards, so it may appear anywhere
            // in born_date.
            cursor = databaseHelper.getWritableDatabase().rawQuery("SELECT * FROM Authors WHERE born_date LIKE ?", new String[]{"%" + stringBuilder2 + "%"});
            // With no matching rows arrayList stays null, so callers receive null rather than an
            // empty list.
            if (cursor != null && cursor.moveToFirst()) {
                arrayList = new ArrayList<>();
                do {
                    arrayList.add(databaseHelper.cursorToAuthor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any failure is printed, and the method then returns whatever list had been built so
            // far, or null.
            e.printStackTrace();
        } finally {
            // Runs on every path, including after an exception, so the cursor is always released.
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }
}
