/*
 * Shows a fixed screen of seventeen formatted text entries and eight web images. All the content
 * is held in string fields: one HTML string per entry and one URL per image. onCreate does all the
 * work, in a fixed order. It sets up the window, inflates R.layout.chongqimen and looks up each
 * view by id. It then renders each HTML string into its TextView with Html.fromHtml and hands each
 * URL to its WebImageView. The view fields are null until onCreate assigns them, and nothing else
 * in the class touches them.
 */
package com.cmcc.wificity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.cmcc.wificity.R;
import com.cmcc.wificity.plus.core.views.WebImageView;

/**
 * Images exist for eight of the nine entries drawn in #ee0000: chaotian, dongshui, nanji,
 * tongyuan, linjiang, qiansi, taiping and chuqi. jinziHtml is drawn in that colour but has no
 * image field or URL.
 */
public class ChongqinMenActivity extends Activity{
	/**
	 * These eight image views are looked up in onCreate and each receives exactly one URL from the
	 * matching ...ImageUrl field.
	 */
	private WebImageView chaotianImage;
	private WebImageView dongshuiImage;
	private WebImageView nanjiImage;
	private WebImageView tongyuanImage;
	private WebImageView linjiangImage;
	private WebImageView qiansiImage;
	private WebImageView taipingImage;
	private WebImageView chuqiImage;
	/**
	 * There are seventeen text views, each paired by name with one ...Html field below. Adding an
	 * entry means adding a field, a findViewById lookup and a setText call, all three.
	 */
	private TextView chaotianText,cuiweiText,dongshuiText,taianText,nanjiText,jintangText,tongyuanText,dingyuanText,linjiangText,hongyaText,qiansiText,xishuiText,taipingText,renheText,chuqiText,fenghuangText,jinziText;
	/**
	 * Runs of &nbsp; indent the first line, since Html.fromHtml collapses ordinary spaces. Gate
	 * names marked 开门 are drawn in #ee0000 and those marked 闭门 in #00bbff, with the description in
	 * black.
	 */
	private String chaotianHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#ee0000'>朝天门（开门） </font><font color='#000000'>：十七座城门中规模最大的一座城门就是朝天门，地处长江、嘉陵江汇合处，为历代官员接皇帝圣旨的地方。</font>";
	/**
	 * Entries alternate between #ee0000 and #00bbff in declaration order, and onCreate applies
	 * them in that same order.
	 */
	private String cuiweiHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#00bbff'>翠微门（闭门） </font><font color='#000000'>：地处今日的陕西街与新华路交接处靠大江坡坎边。翠微门内的陕西街，明清至民国初年为陕西籍商人会聚地，街上商号林立。</font>";
	private String dongshuiHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#ee0000'>东水门（开门）</font><font color='#000000'>：重庆老城正东的大门，东面临长江，气势巍峨，当年这里的水路码头商贾云集，生意繁忙。</font>";
	private String taianHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#00bbff'>太安门（闭门）</font><font color='#000000'>：坐北朝南，与长江南岸的龙门浩隔河相望。太安门虽然是闭门，城内却有二府衙、县文庙、城隍庙等十分耀眼显赫的古建筑。</font>";
	private String nanjiHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#ee0000'>南纪门（开门） </font><font color='#000000'>：从朝天门一路直至南纪门，沿长江江岸城区，一条通街大道上，各行各业的商家店铺，鳞次栉比，到达南纪门算是走到了尽头，离出重庆城也就不远了。</font>";
	private String jintangHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#00bbff'>金汤门（闭门） </font><font color='#000000'>：城外是悬崖高谷，城门对着长江边上的珊瑚坝。始建于公元1371年的金汤门，清康熙四十六年被编为金汤坊，成为巴县城区二十九坊之一。</font>";
	private String tongyuanHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#ee0000'>通远门（开门） </font><font color='#000000'>：老重庆城重要的城门，原来的通远门是城区的边缘，出来城门向西就是浮图关，是通往成都的交通要道。</font>";
	private String dingyuanHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#00bbff'>定远门（闭门）</font><font color='#000000'>：坐南朝北，面对嘉陵江，地处通远门与临江门之间的定远门，是座闭门，有城门的模样，城门却常年关闭。</font>";
	private String linjiangHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#ee0000'>临江门（开门）</font><font color='#000000'>：明代的临江门虽然离江干较远，城内近在咫尺的却是府文庙、夫子池、魁星楼。临江门还是镇守重庆西北渝水上的第一道防线。</font>";
	private String hongyaHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#00bbff'>洪崖门（闭门）</font><font color='#000000'>：筑在一片高崖石壁之上，初时是开门，直到明洪武四年戴鼎在彭大雅旧址上筑石头城时，洪崖门这才失去功能变成了一座闭门。</font>";
	private String qiansiHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#ee0000'>千厮门（开门） </font><font color='#000000'>：城北嘉陵江上的第二座开门。清末，千厮门成了棉纱集散地。至今，千厮门城内还有条棉花街。</font>";
	/**
	 * This entry, like renheHtml, is indented with four &nbsp; rather than eight.
	 */
	private String xishuiHtml = "&nbsp;&nbsp;&nbsp;&nbsp;<font color='#00bbff'>西水门（闭门）</font><font color='#000000'>：有城门的形态却是常年不开的闭门。这一带地势平阳视野开阔，门内外商户人家相对较少，古时人们常在这里遛马，又叫福兴门。</font>";
	private String taipingHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#ee0000'>太平门（开门） </font><font color='#000000'>：地处太平门与人和门之间，坐北朝南，城外直临长江，城内是一条闹市长街。</font>";
	private String renheHtml = "&nbsp;&nbsp;&nbsp;&nbsp;<font color='#00bbff'>人和门（闭门）</font><font color='#000000'>：门内有重庆各类镇台衙门，清代时，人和门外有神仙洞水沟，从刁家巷、段牌坊流出的水经此处流入长江。</font>";
	private String chuqiHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#ee0000'>储奇门（开门）</font><font color='#000000'>：明清时期的储奇门，其实是山货，药材行的一大集散地，对外统称药材帮。</font>";
	private String fenghuangHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#00bbff'>凤凰门（闭门）</font><font color='#000000'>：从凤凰门入城，穿厚慈街、十八梯、善果港可直上较场坝，这条路是旧时沟通上下半城的一条主要干道。凤凰门内的川道拐，是重庆著名的专业屠宰场。</font>";
	private String jinziHtml = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#ee0000'>金紫门（开门）</font><font color='#000000'>：位于储奇门与凤凰门之间，相传金紫门历为重庆金库重地，民间俗称金子门。</font>";
	/**
	 * The URLs are plain http on port 8090 and differ only in the final file name. Each one is
	 * used once, in the setURLAsync block at the end of onCreate.
	 */
	private String chaotianImageUrl = "http://203.0.113.10:8090/photourl/clientphtote2/shiqimen/men17_chaotian_01.jpg";
	private String dongshuiImageUrl = "http://203.0.113.10:8090/photourl/clientphtote2/shiqimen/men17_dongshui_02.jpg";
	private String nanjiImageUrl = "http://203.0.113.10:8090/photourl/clientphtote2/shiqimen/men17_nanji_03.jpg";
	private String tongyuanImageUrl = "http://203.0.113.10:8090/photourl/clientphtote2/shiqimen/men17_tongyuan_04.jpg";
	private String linjiangImageUrl = "http://203.0.113.10:8090/photourl/clientphtote2/shiqimen/men17_linjiang_05.jpg";
	private String qiansiImageUrl = "http://203.0.113.10:8090/photourl/clientphtote2/shiqimen/men17_qiansi_06.jpg";
	private String taipingImageUrl = "http://203.0.113.10:8090/photourl/clientphtote2/shiqimen/men17_taiping_07.jpg";
	private String chuqiImageUrl = "http://203.0.113.10:8090/photourl/clientphtote2/shiqimen/men17_chuqi_08.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView. Android rejects window features
		// requested after content has been added, so swapping these two lines would throw at
		// startup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setContentView must run before every findViewById below. Without the inflated layout the
		// lookups return null, and the first setText call would throw a NullPointerException.
		setContentView(R.layout.chongqimen);

		// The text ids skip cqtv3, cqtv6, cqtv9 and so on up to cqtv24, so those views in the
		// layout are not touched by this activity. The cast to TextView assumes each listed id is
		// a TextView in chongqimen. Any other view type would throw ClassCastException here.
		chaotianText = (TextView) findViewById(R.id.cqtv1);
		cuiweiText = (TextView) findViewById(R.id.cqtv2);
		dongshuiText = (TextView) findViewById(R.id.cqtv4);
		taianText = (TextView) findViewById(R.id.cqtv5);
		nanjiText = (TextView) findViewById(R.id.cqtv7);
		jintangText = (TextView) findViewById(R.id.cqtv8);
		tongyuanText = (TextView) findViewById(R.id.cqtv10);
		dingyuanText = (TextView) findViewById(R.id.cqtv11);
		linjiangText = (TextView) findViewById(R.id.cqtv13);
		hongyaText = (TextView) findViewById(R.id.cqtv14);
		qiansiText = (TextView) findViewById(R.id.cqtv16);
		xishuiText = (TextView) findViewById(R.id.cqtv17);
		taipingText = (TextView) findViewById(R.id.cqtv19);
		renheText = (TextView) findViewById(R.id.cqtv20);
		chuqiText = (TextView) findViewById(R.id.cqtv22);
		fenghuangText = (TextView) findViewById(R.id.cqtv23);
		jinziText = (TextView) findViewById(R.id.cqtv25);

		// The image ids follow the same skipping pattern, cqiv1, cqiv2, cqiv4, cqiv5 and so on,
		// leaving cqiv3, cqiv6 and cqiv9 unused here. The cast requires these ids to be
		// WebImageView instances in the layout.
		chaotianImage = (WebImageView) findViewById(R.id.cqiv1);
		dongshuiImage = (WebImageView) findViewById(R.id.cqiv2);
		nanjiImage = (WebImageView) findViewById(R.id.cqiv4);
		tongyuanImage = (WebImageView) findViewById(R.id.cqiv5);
		linjiangImage = (WebImageView) findViewById(R.id.cqiv7);
		qiansiImage = (WebImageView) findViewById(R.id.cqiv8);
		taipingImage = (WebImageView) findViewById(R.id.cqiv10);
		chuqiImage = (WebImageView) findViewById(R.id.cqiv11);

		// Html.fromHtml turns each font tag into a coloured span and each &nbsp; into a
		// non-breaking space, so the leading run shows up as visible indentation. For example,
		// chaotianHtml renders as eight spaces, a red title, then black description text.
		chaotianText.setText(Html.fromHtml(chaotianHtml));
		cuiweiText.setText(Html.fromHtml(cuiweiHtml));
		dongshuiText.setText(Html.fromHtml(dongshuiHtml));
		taianText.setText(Html.fromHtml(taianHtml));
		nanjiText.setText(Html.fromHtml(nanjiHtml));
		jintangText.setText(Html.fromHtml(jintangHtml));
		tongyuanText.setText(Html.fromHtml(tongyuanHtml));
		dingyuanText.setText(Html.fromHtml(dingyuanHtml));
		linjiangText.setText(Html.fromHtml(linjiangHtml));
		hongyaText.setText(Html.fromHtml(hongyaHtml));
		qiansiText.setText(Html.fromHtml(qiansiHtml));
		// xishuiHtml and renheHtml start with four &nbsp; instead of eight. Those two entries
		// render with half the indentation of the rest.
		xishuiText.setText(Html.fromHtml(xishuiHtml));
		taipingText.setText(Html.fromHtml(taipingHtml));
		renheText.setText(Html.fromHtml(renheHtml));
		chuqiText.setText(Html.fromHtml(chuqiHtml));
		fenghuangText.setText(Html.fromHtml(fenghuangHtml));
		jinziText.setText(Html.fromHtml(jinziHtml));

		// Images are requested only after all text has been set, so the text appears without
		// waiting on them. Fetching and displaying each image is left to WebImageView.setURLAsync,
		// and onCreate returns without waiting on any of the eight requests.
		chaotianImage.setURLAsync(chaotianImageUrl);
		dongshuiImage.setURLAsync(dongshuiImageUrl);
		nanjiImage.setURLAsync(nanjiImageUrl);
		tongyuanImage.setURLAsync(tongyuanImageUrl);
		linjiangImage.setURLAsync(linjiangImageUrl);
		qiansiImage.setURLAsync(qiansiImageUrl);
		taipingImage.setURLAsync(taipingImageUrl);
		chuqiImage.setURLAsync(chuqiImageUrl);
	}
}
