/*
 * Renders emoticon codes inside text as inline images on a TextView. setText matches codes with a
 * fixed pattern, and buildSpannable wraps the text in a SpannableString and swallows any failure.
 * applySpans looks up a drawable in the resPackage package for each match and attaches an
 * ImageSpan, recursing after each attached image to continue past it. Codes whose drawable cannot
 * be found are left as plain text.
 */
package com.cmcc.wificity.bus.busplusnew.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmoticonHelper {
	
	/**
	 * Drawables are looked up by name in this package rather than the context's own, so a name
	 * missing from this package gives no image.
	 */
	private static String resPackage = "com.cmcc.wificity.busplusnew";
	/**
	 * Re-putting an existing key, as happens for "[e_ku]" and "[e_zy]", replaces the value but
	 * keeps the key's first position in this insertion-ordered map.
	 */
	private static Map<String, Integer> emoticonMap = new LinkedHashMap<String, Integer>();
	private static final Pattern EMOTICON_PATTERN;
	
	static {
        emoticonMap.put("[e_zy]", 2130903316);
        emoticonMap.put("[e_dx]", 2130903244);
        emoticonMap.put("[e_hx]", 2130903256);
        emoticonMap.put("[e_yun]", 2130903305);
        emoticonMap.put("[e_ku]", 2130903262);
        emoticonMap.put("[e_e]", 2130903245);
        emoticonMap.put("[e_zhm]", 2130903310);
        emoticonMap.put("[e_bis]", 2130903233);
        emoticonMap.put("[e_kea]", 2130903259);
        emoticonMap.put("[e_nu]", 2130903272);
        emoticonMap.put("[e_han]", 2130903252);
        emoticonMap.put("[e_weix]", 2130903290);
        emoticonMap.put("[e_kun]", 2130903263);
        emoticonMap.put("[e_qian]", 2130903275);
        emoticonMap.put("[e_toux]", 2130903284);
        emoticonMap.put("[e_ku]", 2130903262);
        emoticonMap.put("[e_shuai]", 2130903282);
        emoticonMap.put("[e_jing]", 2130903257);
        emoticonMap.put("[e_ma]", 2130903266);
        emoticonMap.put("[e_bs]", 2130903234);
        emoticonMap.put("[e_wabi]", 2130903288);
        emoticonMap.put("[e_se]", 2130903279);
        emoticonMap.put("[e_gz]", 2130903250);
        emoticonMap.put("[e_chou]", 2130903237);
        emoticonMap.put("[e_wen]", 2130903292);
        emoticonMap.put("[e_nans]", 2130903270);
        emoticonMap.put("[e_kx]", 2130903264);
        emoticonMap.put("[e_keai]", 2130903260);
        emoticonMap.put("[e_yayi]", 2130903300);
        emoticonMap.put("[e_zhh]", 2130903309);
        emoticonMap.put("[e_yhh]", 2130903302);
        emoticonMap.put("[e_kob]", 2130903261);
        emoticonMap.put("[e_wq]", 2130903293);
        emoticonMap.put("[e_hq]", 2130903253);
        emoticonMap.put("[e_da]", 2130903239);
        emoticonMap.put("[e_yiw]", 2130903303);
        emoticonMap.put("[e_zy]", 2130903316);
        emoticonMap.put("[e_haix]", 2130903251);
        emoticonMap.put("[e_ng]", 2130903271);
        emoticonMap.put("[e_zj]", 2130903313);
        emoticonMap.put("[e_gang]", 2130903247);
        emoticonMap.put("[e_zan]", 2130903307);
        emoticonMap.put("[e_cai]", 2130903235);
        emoticonMap.put("[e_geil]", 2130903248);
        emoticonMap.put("[e_yun2]", 2130903306);
        emoticonMap.put("[e_ren]", 2130903278);
        emoticonMap.put("[e_v5]", 2130903287);
        emoticonMap.put("[e_zx]", 2130903315);
        emoticonMap.put("[e_che]", 2130903236);
        emoticonMap.put("[e_feij]", 2130903246);
        emoticonMap.put("[e_aix]", 2130903231);
        emoticonMap.put("[e_aotm]", 2130903232);
        emoticonMap.put("[e_tu]", 2130903285);
        emoticonMap.put("[e_xm]", 2130903295);
        emoticonMap.put("[e_yaoz]", 2130903299);
        emoticonMap.put("[e_ok]", 2130903273);
        emoticonMap.put("[e_damuz]", 2130903241);
        emoticonMap.put("[e_gouy]", 2130903249);
        emoticonMap.put("[e_yuel]", 2130903304);
        emoticonMap.put("[e_shl]", 2130903280);
        emoticonMap.put("[e_aini]", 2130903230);
        emoticonMap.put("[e_qt]", 2130903277);
        emoticonMap.put("[e_cj]", 2130903238);
        emoticonMap.put("[e_ws]", 2130903294);
        emoticonMap.put("[e_mg]", 2130903269);
        emoticonMap.put("[e_tx]", 2130903286);
        emoticonMap.put("[e_xs]", 2130903296);
        emoticonMap.put("[e_zt]", 2130903314);
        emoticonMap.put("[e_kaf]", 2130903258);
        emoticonMap.put("[e_huf]", 2130903255);
        emoticonMap.put("[e_ht]", 2130903254);
        emoticonMap.put("[e_taiy]", 2130903283);
        emoticonMap.put("[e_pij]", 2130903274);
        emoticonMap.put("[e_meng]", 2130903268);
        emoticonMap.put("[e_liw]", 2130903265);
        emoticonMap.put("[e_dang]", 2130903242);
        emoticonMap.put("[e_zhong]", 2130903311);
        emoticonMap.put("[e_zixc]", 2130903312);
        emoticonMap.put("[e_waz]", 2130903289);
        emoticonMap.put("[e_shout]", 2130903281);
        emoticonMap.put("[e_xueh]", 2130903297);
        emoticonMap.put("[e_xuer]", 2130903298);
        emoticonMap.put("[e_maoz]", 2130903267);
        emoticonMap.put("[e_yezi]", 2130903301);
        emoticonMap.put("[e_qiu]", 2130903276);
		
		// Matches a bracketed run of non-space characters lazily, so "[a][b]" yields two matches
		// instead of one spanning both.
		EMOTICON_PATTERN = Pattern.compile("\\[(\\S+?)\\]");
	}
	
	/**
	 * getIdentifier returns 0 when no drawable of that name exists, and applySpans treats 0 as no
	 * image.
	 */
	private static int getResourceId(final Context context, final String name) {
		return context.getResources().getIdentifier(name, "drawable", resPackage);
	}
	
	/**
	 * The pattern is compiled case-insensitively on every call. Any exception from applySpans is
	 * discarded, and the spans already attached up to that point are kept.
	 */
	private static SpannableString buildSpannable(final Context context, final String content, final String regularExp) {
		final SpannableString sps = new SpannableString(content);
		final Pattern pattern = Pattern.compile(regularExp, Pattern.CASE_INSENSITIVE);
		try {
			applySpans(context, sps, pattern, 0);
		} catch (final Exception e) { /* ignore. */ }
		return sps;
	}
	
	/**
	 * count is the index from which matches are still handled; each call rescans from the start of
	 * the text and skips matches that begin before it. After attaching one image the method
	 * recurses with count set to that image's end and stops its own loop, so the recursion grows
	 * by one level per image attached.
	 */
	private static void applySpans(final Context context, final SpannableString sps, final Pattern pattern, final int count) {
		final Matcher m = pattern.matcher(sps);
		while (m.find()) {
			int resId;
			final String emoticon = m.group();
			if (m.start() < count) continue;
			resId = 0;
			// Resource names are derived from the match text: "[f07" becomes "f07", "[em:12:]"
			// becomes "em12", and "[ke:105:]" becomes "ke105".
			if (emoticon.startsWith("[f")) {
				resId = getResourceId(context, emoticon.replace("[f", "f"));
			} else if (emoticon.startsWith("[em")) {
				resId = getResourceId(context, "em" + emoticon.replace("[em:", "").replace(":]", ""));
			} else if (emoticon.startsWith("[ke")) {
				resId = getResourceId(context, "ke" + emoticon.replace("[ke:", "").replace(":]", ""));
			}
			if (resId != 0) {
				final Drawable d = context.getResources().getDrawable(resId);
				// A drawable's bounds start empty, so they are set to its intrinsic size before
				// the span draws it.
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				final ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
				final int start = m.start();
				final int end = start + emoticon.length();
				sps.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				// No recursion is needed when the image ends the text, since nothing can match
				// after it.
				if (end < sps.length()) {
					applySpans(context, sps, pattern, end); // 递归下
				}
				break;
			}
		}
	}
	
	public static void setText(final Context context, final TextView view, final String content) {
		try {
			// The pattern accepts [f00 to [f79 and [f80 to [f85, [em:1:] to [em:30:], and [ke:N:]
			// where N is one or two digits or 100 to 199.
			final SpannableString sps = buildSpannable(context, content, 
					"(\\[f[0-7][0-9])|(\\[f[8][0-5])|(\\[em:(([1-9])|((1|2)[0-9])|30):])|(\\[ke:((\\d{1,2}|[1]\\d{2})):])");
			view.setText(sps);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

}
