/*
 * Loads fifteen typefaces from the app's assets into static fields when constructed, and applyFont
 * maps an int code to one of them and sets it on a TextView. getInstance builds the instance once,
 * on the first call, so the first context passed must reach the assets. A missing font file makes
 * createFromAsset throw during construction.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontManager {
    public static Typeface aryaBold;
    public static Typeface aryaRegular;
    public static Typeface digital;
    public static Typeface glegoo;
    /**
     * Set only through getInstance; calling the constructor directly still reloads and replaces
     * every static typeface but leaves this field alone.
     */
    public static FontManager instance;
    public static Typeface inknut;
    public static Typeface kalam;
    public static Typeface laila;
    public static Typeface martel;
    public static Typeface medium;
    public static Typeface pragati;
    public static Typeface rajdhani;
    public static Typeface regular;
    public static Typeface tillana;
    public static Typeface yatra;
    public static Typeface rozha;

    /**
     * Opens each asset file afresh on every construction, so repeated construction repeats all
     * fifteen reads.
     */
    public FontManager(Context context) {
        medium = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
        regular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        digital = Typeface.createFromAsset(context.getAssets(), "digital_mono.ttf");
        aryaBold = Typeface.createFromAsset(context.getAssets(), "Arya-Bold.ttf");
        aryaRegular = Typeface.createFromAsset(context.getAssets(), "Arya-Regular.ttf");
        glegoo = Typeface.createFromAsset(context.getAssets(), "Glegoo-Regular.ttf");
        inknut = Typeface.createFromAsset(context.getAssets(), "InknutAntiqua-Regular.ttf");
        kalam = Typeface.createFromAsset(context.getAssets(), "Kalam-Regular.ttf");
        laila = Typeface.createFromAsset(context.getAssets(), "Laila-Regular.ttf");
        martel = Typeface.createFromAsset(context.getAssets(), "Martel-Regular.ttf");
        pragati = Typeface.createFromAsset(context.getAssets(), "PragatiNarrow-Regular.ttf");
        rajdhani = Typeface.createFromAsset(context.getAssets(), "Rajdhani-Medium.ttf");
        tillana = Typeface.createFromAsset(context.getAssets(), "Tillana-Medium.ttf");
        yatra = Typeface.createFromAsset(context.getAssets(), "YatraOne-Regular.ttf");
        rozha = Typeface.createFromAsset(context.getAssets(), "RozhaOne-Regular.ttf");
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new FontManager(context);
        }
        return instance;
    }

    /**
     * Codes run from 101 to 117, with 106 and 111 absent; for example, 109 sets kalam and 117 sets
     * rozha.
     */
    public void applyFont(TextView textView, int typeface) {
        Typeface typeface2;
        switch (typeface) {
            case 101:
                typeface2 = regular;
                break;

            case 102:
                typeface2 = medium;
                break;

            case 103:
                typeface2 = digital;
                break;

            case 104:
                typeface2 = aryaBold;
                break;

            case 105:
                typeface2 = aryaRegular;
                break;

            case 107:
                typeface2 = glegoo;
                break;

            case 108:
                typeface2 = inknut;
                break;

            case 109:
                typeface2 = kalam;
                break;

            case 110:
                typeface2 = laila;
                break;

            case 112:
                typeface2 = martel;
                break;

            case 113:
                typeface2 = pragati;
                break;

            case 114:
                typeface2 = rajdhani;
                break;

            case 115:
                typeface2 = tillana;
                break;

            case 116:
                typeface2 = yatra;
                break;

            case 117:
                typeface2 = rozha;
                break;

            // Codes without a typeface, including 106 and 111, return early and leave the view's
            // current typeface unchanged.
            default:
                return;
        }
        // Reached only after a matching case has assigned typeface2.
        textView.setTypeface(typeface2);
    }
}
