/*
 * Edits the app's theme, which is held in static PlayerState fields: palette indices for base,
 * accent and player colors, background indices for body and cards, text color indices, a font
 * number, and three icon and command flags. Each seek bar's progress is one of these indices.
 * onProgressChanged writes it into PlayerState and calls applyColors, which repaints every preview
 * swatch, label and checkbox from those fields. Nothing reaches PlayerState.prefs until
 * onBackPressed. The static lookups also turn stored indices into colors for other screens, such
 * as AddTo.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import nitin.thecrazyprogrammer.musicplayerplus.R;

/**
 * A single listener instance serves all eight seek bars, and onProgressChanged tells them apart by
 * view id.
 */
public class Customize extends Activity implements
		SeekBar.OnSeekBarChangeListener
{

	/**
	 * Each bar's progress is an index that is read through getPaletteColor, getBackgroundColor,
	 * getTextColor or applyFont.
	 */
	SeekBar baseColorSeekBar, colorSeekBar, playerColorSeekBar, bodyBackSeekBar,
			bodyForeSeekBar, textPrimarySeekBar, textSecondarySeekBar,
			fontSeekBar;

	/**
	 * applyColors repaints the background of every one of these containers, using either palette
	 * or background colors.
	 */
	RelativeLayout containerLayout, themeLayout, baseColorLayout,
			playerColorLayout, colorLayout, bodyLayout, bodyBackLayout,
			bodyForeLayout, textsLayout, textsPrimaryLayout,
			textsSecondaryLayout, fontsLayout, fontsSampleLayout, iconsLayout,
			commandsLayout;

	/**
	 * applyColors sets the text color and font of every label here on each repaint.
	 */
	TextView baseLabel, playerLabel, colorLabel, primaryLabel, bodyLabel,
			bodyBackLabel, bodyForeLabel, textsLabel, textPrimaryLabel,
			textSecondaryLabel, fontsLabel, fontValueLabel, commandsLabel,
			iconsLabel;

	/**
	 * These are checked from roundIcons, alphaIcons and showCommandsFirst in applyColors, and
	 * clicks go to the listeners created in onCreate.
	 */
	CheckBox roundIconsCheckBox, alphaIconsCheckBox, showCommandsFirstCheckBox;

	/**
	 * Its text color follows textPrimaryColor, and clicks go to SwapColorsListener.
	 */
	Button button;

	/**
	 * The ad view is loaded in onCreate and destroyed in onDestroy.
	 */
	AdView adView;

	ActionBar actionBar;

	/**
	 * This must run after setContentView(R.layout.customize) so that findViewById resolves against
	 * that layout. applyColors and syncSeekBars dereference every field bound here.
	 */
	void bindViews()
	{
		containerLayout = (RelativeLayout) findViewById(R.id.customization_RL_Container);

		/*
		 * Theme UI
		 */

		baseColorSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		colorSeekBar = (SeekBar) findViewById(R.id.seekBar2);
		playerColorSeekBar = (SeekBar) findViewById(R.id.seekBar3);
		button = (Button) findViewById(R.id.button1);

		themeLayout = (RelativeLayout) findViewById(R.id.RL_Theme);
		baseColorLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		colorLayout = (RelativeLayout) findViewById(R.id.relativeLayout2);
		playerColorLayout = (RelativeLayout) findViewById(R.id.relativeLayout3);

		playerLabel = (TextView) findViewById(R.id.textView5);
		baseLabel = (TextView) findViewById(R.id.textView1);
		colorLabel = (TextView) findViewById(R.id.textView2);
		primaryLabel = (TextView) findViewById(R.id.textView3);

		/*
		 * Theme UI
		 */

		/*
		 * Background UI
		 */

		bodyBackSeekBar = (SeekBar) findViewById(R.id.seekBar_body_back);
		bodyForeSeekBar = (SeekBar) findViewById(R.id.seekBar_body_fore);

		bodyLayout = (RelativeLayout) findViewById(R.id.RL_Body);
		bodyBackLayout = (RelativeLayout) findViewById(R.id.RL_CUS_BODY_1);
		bodyForeLayout = (RelativeLayout) findViewById(R.id.RL_CUS_BODY_2);

		bodyLabel = (TextView) findViewById(R.id.TV_CUS_body);
		bodyBackLabel = (TextView) findViewById(R.id.TV_CUS_BODY_back);
		bodyForeLabel = (TextView) findViewById(R.id.TV_CUS_BODY_fore);

		/*
		 * Background UI
		 */

		/*
		 * Texts UI
		 */

		textPrimarySeekBar = (SeekBar) findViewById(R.id.seekBar_texts_pri);
		textSecondarySeekBar = (SeekBar) findViewById(R.id.seekBar_texts_sec);

		textsLayout = (RelativeLayout) findViewById(R.id.RL_Texts);
		textsPrimaryLayout = (RelativeLayout) findViewById(R.id.RL_CUS_TEXTS_1);
		textsSecondaryLayout = (RelativeLayout) findViewById(R.id.RL_CUS_TEXTS_2);

		textsLabel = (TextView) findViewById(R.id.TV_CUS_texts);
		textPrimaryLabel = (TextView) findViewById(R.id.TV_CUS_TEXTS_pri);
		textSecondaryLabel = (TextView) findViewById(R.id.TV_CUS_TEXTS_sec);

		/*
		 * Texts UI
		 */

		/*
		 * Fonts UI
		 */

		fontSeekBar = (SeekBar) findViewById(R.id.seekBar_fonts_font);

		fontsSampleLayout = (RelativeLayout) findViewById(R.id.RL_CUS_FONTS_2);
		fontsLayout = (RelativeLayout) findViewById(R.id.RL_Fonts);

		fontsLabel = (TextView) findViewById(R.id.TV_CUS_fonts);
		fontValueLabel = (TextView) findViewById(R.id.TV_CUS_FONTS_font);

		/*
		 * Fonts UI
		 */

		/*
		 * Icons UI
		 */

		roundIconsCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		alphaIconsCheckBox = (CheckBox) findViewById(R.id.checkBox2);
		iconsLabel = (TextView) findViewById(R.id.textView6);
		iconsLayout = (RelativeLayout) findViewById(R.id.RL_Icons);

		/*
		 * Icons UI
		 */

		/*
		 * Commands UI
		 */

		showCommandsFirstCheckBox = (CheckBox) findViewById(R.id.checkBox3);
		commandsLabel = (TextView) findViewById(R.id.textView7);
		commandsLayout = (RelativeLayout) findViewById(R.id.RL_VC);

		/*
		 * Commands UI
		 */
	}

	/**
	 * Maps a palette index to a color resource. Entries 1 to 21 are the plain colors and 22 to 42
	 * the matching _selected shades, so n + 21 is the selected form of n; for example, 6 (blue)
	 * gives 27 (blue_selected). Any other index, including 0, leaves color at 0, which Android
	 * draws as fully transparent.
	 */
	static int getPaletteColor(int index, Context context)
	{

		int color = 0;

		switch (index)
		{
		case 1:
			color = context.getResources().getColor(R.color.red);
			break;
		case 2:
			color = context.getResources().getColor(R.color.pink);
			break;
		case 3:
			color = context.getResources().getColor(R.color.purple);
			break;
		case 4:
			color = context.getResources().getColor(R.color.deep_purple);
			break;
		case 5:
			color = context.getResources().getColor(R.color.indigo);
			break;
		case 6:
			color = context.getResources().getColor(R.color.blue);
			break;
		case 7:
			color = context.getResources().getColor(R.color.light_blue);
			break;
		case 8:
			color = context.getResources().getColor(R.color.cyan);
			break;
		case 9:
			color = context.getResources().getColor(R.color.teal);
			break;
		case 10:
			color = context.getResources().getColor(R.color.green);
			break;
		case 11:
			color = context.getResources().getColor(R.color.light_green);
			break;
		case 12:
			color = context.getResources().getColor(R.color.lime);
			break;
		case 13:
			color = context.getResources().getColor(R.color.yellow);
			break;
		case 14:
			color = context.getResources().getColor(R.color.amber);
			break;
		case 15:
			color = context.getResources().getColor(R.color.orange);
			break;
		case 16:
			color = context.getResources().getColor(R.color.deep_orange);
			break;
		case 17:
			color = context.getResources().getColor(R.color.brown);
			break;
		case 18:
			color = context.getResources().getColor(R.color.grey);
			break;
		case 19:
			color = context.getResources().getColor(R.color.blue_grey);
			break;
		case 20:
			color = context.getResources().getColor(R.color.black);
			break;
		case 21:
			color = context.getResources().getColor(R.color.white);
			break;
		case 22:
			color = context.getResources().getColor(R.color.red_selected);
			break;
		case 23:
			color = context.getResources().getColor(R.color.pink_selected);
			break;
		case 24:
			color = context.getResources().getColor(R.color.purple_selected);
			break;
		case 25:
			color = context.getResources().getColor(R.color.deep_purple_selected);
			break;
		case 26:
			color = context.getResources().getColor(R.color.indigo_selected);
			break;
		case 27:
			color = context.getResources().getColor(R.color.blue_selected);
			break;
		case 28:
			color = context.getResources().getColor(R.color.light_blue_selected);
			break;
		case 29:
			color = context.getResources().getColor(R.color.cyan_selected);
			break;
		case 30:
			color = context.getResources().getColor(R.color.teal_selected);
			break;
		case 31:
			color = context.getResources().getColor(R.color.green_selected);
			break;
		case 32:
			color = context.getResources().getColor(R.color.light_green_selected);
			break;
		case 33:
			color = context.getResources().getColor(R.color.lime_selected);
			break;
		case 34:
			color = context.getResources().getColor(R.color.yellow_selected);
			break;
		case 35:
			color = context.getResources().getColor(R.color.amber_selected);
			break;
		case 36:
			color = context.getResources().getColor(R.color.orange_selected);
			break;
		case 37:
			color = context.getResources().getColor(R.color.deep_orange_selected);
			break;
		case 38:
			color = context.getResources().getColor(R.color.brown_selected);
			break;
		case 39:
			color = context.getResources().getColor(R.color.grey_selected);
			break;
		case 40:
			color = context.getResources().getColor(R.color.blue_grey_selected);
			break;
		case 41:
			color = context.getResources().getColor(R.color.black_selected);
			break;
		case 42:
			color = context.getResources().getColor(R.color.white_selected);
			break;
		default:
			break;
		}

		return color;
	}

	// Builds a round thumb drawable; it is not applied to the bar
	void setThumbColor(SeekBar bar, int type)
	{

		ShapeDrawable draw = new ShapeDrawable(new OvalShape());

		// Type 1 paints with the accent index PlayerState.color, and any other type uses
		// baseColor. The size is 28 pixels each way.
		if (type == 1)
		{
			draw.getPaint().setColor(
					getPaletteColor(PlayerState.color, this));
		}
		else
		{
			draw.getPaint().setColor(
					getPaletteColor(PlayerState.baseColor, this));
		}

		draw.setIntrinsicHeight(28);
		draw.setIntrinsicWidth(28);
	}

	/**
	 * There are four choices: 1 white, 2 white_selected, 3 black, 4 black_selected. Any other
	 * index returns 0, which is transparent.
	 */
	static int getBackgroundColor(int index, Context context)
	{
		int color = 0;

		switch (index)
		{
		case 1:
			color = context.getResources().getColor(R.color.white);
			break;
		case 2:
			color = context.getResources().getColor(R.color.white_selected);
			break;
		case 3:
			color = context.getResources().getColor(R.color.black);
			break;
		case 4:
			color = context.getResources().getColor(R.color.black_selected);
			break;
		default:
			break;
		}

		return color;
	}

	/**
	 * Indices 1 to 4 give text_white, text_black, text_primary and text_secondary. Any other index
	 * returns 0.
	 */
	static int getTextColor(int index, Context context)
	{
		int color = 0;

		switch (index)
		{
		case 1:
			color = context.getResources().getColor(R.color.text_white);
			break;
		case 2:
			color = context.getResources().getColor(R.color.text_black);
			break;
		case 3:
			color = context.getResources().getColor(R.color.text_primary);
			break;
		case 4:
			color = context.getResources().getColor(R.color.text_secondary);
			break;
		default:
			break;
		}

		return color;
	}

	/**
	 * Index 1 selects the system default typeface. Any other index n loads the asset
	 * fonts/fontn.ttf, so 4 gives fonts/font4.ttf, and the load is retried with the upper-case
	 * .TTF extension if the first attempt throws. An exception from the retry is not caught here
	 * and reaches the caller.
	 */
	static void applyFont(TextView text, Context context, int fontIndex)
	{

		Typeface font = null;

		if (fontIndex == 1)
		{
			font = Typeface.DEFAULT;
		}
		else
		{
			try
			{
				font = Typeface.createFromAsset(context.getAssets(),
						"fonts/font" + fontIndex + ".ttf");
			}
			catch (Exception ex)
			{
				font = Typeface.createFromAsset(context.getAssets(),
						"fonts/font" + fontIndex + ".TTF");
			}
		}

		text.setTypeface(font);
	}

	/**
	 * Repaints the whole preview from the current PlayerState values. It reads no seek bar, so it
	 * gives the same result before or after syncSeekBars, and it runs after every change to keep
	 * the preview matching the state.
	 */
	void applyColors()
	{

		baseColorLayout.setBackgroundColor(getPaletteColor(
				PlayerState.baseColor, this));
		colorLayout.setBackgroundColor(getPaletteColor(
				PlayerState.color, this));
		playerColorLayout.setBackgroundColor(getPaletteColor(
				PlayerState.playerColor, this));

		bodyBackLayout.setBackgroundColor(getBackgroundColor(
				PlayerState.bodyColor, this));
		bodyForeLayout.setBackgroundColor(getBackgroundColor(
				PlayerState.cardColor, this));
		// The text swatches preview on the base and accent palette colors rather than on the card
		// color.
		textsPrimaryLayout.setBackgroundColor(getPaletteColor(
				PlayerState.baseColor, this));
		textsSecondaryLayout.setBackgroundColor(getPaletteColor(
				PlayerState.color, this));
		fontsSampleLayout.setBackgroundColor(getPaletteColor(
				PlayerState.color, this));

		// The icon and command sections use the card background, like the section cards below.
		iconsLayout.setBackgroundColor(getBackgroundColor(
				PlayerState.cardColor, this));
		commandsLayout.setBackgroundColor(getBackgroundColor(
				PlayerState.cardColor, this));

		/*
		 * Texts
		 */

		button.setTextColor(getTextColor(PlayerState.textPrimaryColor, this));

		/*
		 * Text Colors
		 */

		playerLabel.setTextColor(getTextColor(PlayerState.textSecondaryColor,
				this));
		baseLabel.setTextColor(getTextColor(PlayerState.textPrimaryColor, this));
		colorLabel.setTextColor(getTextColor(
				PlayerState.textPrimaryColor, this));
		primaryLabel
				.setTextColor(getTextColor(PlayerState.textPrimaryColor, this));

		/*
		 * Text Colors
		 */

		/*
		 * Font Styles
		 */

		applyFont(playerLabel, this, PlayerState.fontCode);
		applyFont(baseLabel, this, PlayerState.fontCode);
		applyFont(colorLabel, this, PlayerState.fontCode);
		applyFont(primaryLabel, this, PlayerState.fontCode);

		/*
		 * Font Styles
		 */

		/*
		 * Background
		 */

		/*
		 * Text Colors
		 */

		bodyLabel.setTextColor(getTextColor(PlayerState.textSecondaryColor, this));
		bodyBackLabel
				.setTextColor(getTextColor(PlayerState.textPrimaryColor, this));
		bodyForeLabel.setTextColor(getTextColor(
				PlayerState.textPrimaryColor, this));

		/*
		 * Text Colors
		 */

		/*
		 * Font Styles
		 */

		applyFont(bodyLabel, this, PlayerState.fontCode);
		applyFont(bodyBackLabel, this, PlayerState.fontCode);
		applyFont(bodyForeLabel, this, PlayerState.fontCode);

		/*
		 * Font Styles
		 */

		/*
		 * Textcolor
		 */

		/*
		 * Text Colors
		 */

		textsLabel.setTextColor(getTextColor(PlayerState.textSecondaryColor, this));
		textPrimaryLabel.setTextColor(getTextColor(PlayerState.textPrimaryColor, this));
		textSecondaryLabel.setTextColor(getTextColor(
				PlayerState.textSecondaryColor, this));

		/*
		 * Text Colors
		 */

		/*
		 * Font Styles
		 */

		applyFont(textsLabel, this, PlayerState.fontCode);
		applyFont(textPrimaryLabel, this, PlayerState.fontCode);
		applyFont(textSecondaryLabel, this, PlayerState.fontCode);

		/*
		 * Font Styles
		 */

		/*
		 * Text Colors
		 */

		fontsLabel.setTextColor(getTextColor(PlayerState.textSecondaryColor, this));
		fontValueLabel.setTextColor(getTextColor(PlayerState.textPrimaryColor, this));

		/*
		 * Text Colors
		 */

		/*
		 * Font Styles
		 */

		applyFont(fontsLabel, this, PlayerState.fontCode);
		applyFont(fontValueLabel, this, PlayerState.fontCode);

		/*
		 * Font Styles
		 */

		/*
		 * Text Colors
		 */

		showCommandsFirstCheckBox.setTextColor(getTextColor(
				PlayerState.textSecondaryColor, this));
		commandsLabel.setTextColor(getTextColor(
				PlayerState.textSecondaryColor, this));

		/*
		 * Text Colors
		 */

		/*
		 * Font Styles
		 */

		applyFont(showCommandsFirstCheckBox, this, PlayerState.fontCode);
		applyFont(commandsLabel, this, PlayerState.fontCode);

		/*
		 * Font Styles
		 */

		/*
		 * Text Colors
		 */

		roundIconsCheckBox.setTextColor(getTextColor(PlayerState.textSecondaryColor, this));
		alphaIconsCheckBox.setTextColor(getTextColor(PlayerState.textSecondaryColor, this));
		iconsLabel.setTextColor(getTextColor(
				PlayerState.textSecondaryColor, this));

		/*
		 * Text Colors
		 */

		/*
		 * Font Styles
		 */

		applyFont(roundIconsCheckBox, this, PlayerState.fontCode);
		applyFont(alphaIconsCheckBox, this, PlayerState.fontCode);
		applyFont(iconsLabel, this, PlayerState.fontCode);

		/*
		 * Font Styles
		 */

		/*
		 * Bodyback
		 */

		themeLayout.setBackgroundColor(getBackgroundColor(
				PlayerState.cardColor, this));
		bodyLayout.setBackgroundColor(getBackgroundColor(
				PlayerState.cardColor, this));
		textsLayout.setBackgroundColor(getBackgroundColor(
				PlayerState.cardColor, this));
		fontsLayout.setBackgroundColor(getBackgroundColor(
				PlayerState.cardColor, this));

		// The outer container takes bodyColor, while the section cards above use cardColor.
		containerLayout.setBackgroundColor(getBackgroundColor(
				PlayerState.bodyColor, this));

		/*
		 * Bodyback
		 */

		setThumbColor(baseColorSeekBar, 1);
		setThumbColor(colorSeekBar, 2);
		setThumbColor(playerColorSeekBar, 1);

		setThumbColor(bodyBackSeekBar, 1);
		setThumbColor(fontSeekBar, 2);
		setThumbColor(bodyForeSeekBar, 1);

		setThumbColor(textPrimarySeekBar, 1);
		setThumbColor(textSecondarySeekBar, 2);

		// setChecked does not call the OnClickListeners attached in onCreate, so a repaint cannot
		// toggle a flag.
		if (PlayerState.roundIcons)
		{
			roundIconsCheckBox.setChecked(true);
		}
		else
		{
			roundIconsCheckBox.setChecked(false);
		}

		if (PlayerState.alphaIcons)
		{
			alphaIconsCheckBox.setChecked(true);
		}
		else
		{
			alphaIconsCheckBox.setChecked(false);
		}

		if (PlayerState.showCommandsFirst)
		{
			showCommandsFirstCheckBox.setChecked(true);
		}
		else
		{
			showCommandsFirstCheckBox.setChecked(false);
		}
	}

	/**
	 * Copies PlayerState into the bars. The base and accent bars share the range 0 to 21 and the
	 * player bar spans 0 to 42. The body, card and text bars run 0 to 4, which matches the four
	 * entries of getBackgroundColor and getTextColor, and the font bar runs 0 to 10. Once
	 * listeners are attached, any setProgress that changes a bar calls onProgressChanged with
	 * fromUser false.
	 */
	void syncSeekBars()
	{

		baseColorSeekBar.setMax(21);
		colorSeekBar.setMax(21);
		playerColorSeekBar.setMax(42);

		baseColorSeekBar.setProgress(PlayerState.baseColor);
		// color holds the selected shade (22 to 42), so 21 is subtracted to land on the same
		// position as the base bar. For example, color 26 puts the bar at 5.
		colorSeekBar.setProgress(PlayerState.color - 21);
		playerColorSeekBar.setProgress(PlayerState.playerColor);

		bodyBackSeekBar.setMax(4);
		bodyForeSeekBar.setMax(4);

		bodyBackSeekBar.setProgress(PlayerState.bodyColor);
		bodyForeSeekBar.setProgress(PlayerState.cardColor);

		textPrimarySeekBar.setMax(4);
		textSecondarySeekBar.setMax(4);

		textPrimarySeekBar.setProgress(PlayerState.textPrimaryColor);
		textSecondarySeekBar.setProgress(PlayerState.textSecondaryColor);

		fontSeekBar.setMax(10);
		fontSeekBar.setProgress(PlayerState.fontCode);

	}

	/**
	 * Progress 0 has no entry in any lookup, so it is pushed back to 1 first. That setProgress
	 * re-enters this method with fromUser false, and then the outer call carries on, with
	 * getProgress now returning 1. For example, dragging seekBar1 to 0 stores baseColor 1 and
	 * color 22.
	 */
	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
	{

		if (bar.getProgress() < 1)
		{
			bar.setProgress(1);
		}

		// A new bar needs a case here and a setOnSeekBarChangeListener call in onCreate.
		switch (bar.getId())
		{
		// Moving the base bar keeps the three palette choices paired: base b, accent b + 21 (its
		// selected shade) and player b. For example, b = 5 gives color 26.
		case R.id.seekBar1:
			if (fromUser)
			{
				// These calls trigger the other bars' callbacks with fromUser false. For seekBar3,
				// which has no guard, that rewrites playerColor with the same value and repaints.
				colorSeekBar.setProgress(baseColorSeekBar.getProgress());
				playerColorSeekBar.setProgress(baseColorSeekBar.getProgress());

				PlayerState.baseColor = baseColorSeekBar.getProgress();
				PlayerState.color = baseColorSeekBar.getProgress() + 21;
				PlayerState.playerColor = baseColorSeekBar.getProgress();

				applyColors();
			}
			break;
		// This mirrors the base bar case, driven from the accent bar, and it stores the same three
		// values.
		case R.id.seekBar2:
			if (fromUser)
			{
				baseColorSeekBar.setProgress(colorSeekBar.getProgress());
				playerColorSeekBar.setProgress(colorSeekBar.getProgress());

				PlayerState.color = colorSeekBar.getProgress() + 21;
				PlayerState.baseColor = colorSeekBar.getProgress();
				PlayerState.playerColor = colorSeekBar.getProgress();

				applyColors();
			}
			break;
		// With no fromUser check, this case also runs when the base or accent case moves this bar,
		// and it can select any of the 42 palette entries.
		case R.id.seekBar3:
			PlayerState.playerColor = playerColorSeekBar.getProgress();
			applyColors();
			break;
		// The body, card, text and font bars store their progress directly as the index and then
		// repaint.
		case R.id.seekBar_body_back:
			PlayerState.bodyColor = bodyBackSeekBar.getProgress();
			applyColors();
			break;
		case R.id.seekBar_body_fore:
			PlayerState.cardColor = bodyForeSeekBar.getProgress();
			applyColors();
			break;
		case R.id.seekBar_texts_pri:
			PlayerState.textPrimaryColor = textPrimarySeekBar.getProgress();
			applyColors();
			break;
		case R.id.seekBar_texts_sec:
			PlayerState.textSecondaryColor = textSecondarySeekBar.getProgress();
			applyColors();
			break;
		case R.id.seekBar_fonts_font:
			PlayerState.fontCode = fontSeekBar.getProgress();
			applyColors();
			break;
		default:
			break;
		}
	}

	/**
	 * Left empty because all of the work happens in onProgressChanged as the value moves.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar bar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar)
	{
	}

	/**
	 * Saves every setting before leaving. commit writes synchronously, so the values are stored by
	 * the time the activity finishes.
	 */
	@Override
	public void onBackPressed()
	{
		PlayerState.prefsEditor = PlayerState.prefs.edit();
		PlayerState.prefsEditor.putBoolean("ROUND_ICONS",
				PlayerState.roundIcons);
		PlayerState.prefsEditor.putBoolean("ALPHA_ICONS",
				PlayerState.alphaIcons);
		PlayerState.prefsEditor.putBoolean("SHOW_COMMANDS_FIRST",
				PlayerState.showCommandsFirst);

		PlayerState.prefsEditor.putInt("COLOR", PlayerState.color);
		PlayerState.prefsEditor.putInt("BASE_COLOR", PlayerState.baseColor);
		PlayerState.prefsEditor.putInt("BODY_COLOR",
				PlayerState.bodyColor);
		PlayerState.prefsEditor.putInt("CARD_COLOR",
				PlayerState.cardColor);
		PlayerState.prefsEditor.putInt("TEXT_PRIMARY", PlayerState.textPrimaryColor);
		PlayerState.prefsEditor.putInt("TEXT_SECONDARY",
				PlayerState.textSecondaryColor);
		PlayerState.prefsEditor.putInt("FONT_CODE",
				PlayerState.fontCode);
		PlayerState.prefsEditor.putInt("PLAYER_COLOR",
				PlayerState.playerColor);

		PlayerState.prefsEditor.commit();

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.customize);
		// The action bar is tinted from baseColor as it stands at start, and applyColors does not
		// repaint it later.
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(getPaletteColor(
				PlayerState.baseColor, this)));

		// This must come before applyColors and syncSeekBars, which dereference the bound fields.
		bindViews();

		adView = (AdView) findViewById(R.id.ad_customize);
		// The ad is always requested, and a true LIST_1 preference only hides the view.
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);

		if (PlayerState.prefs.getBoolean("LIST_1", false))
		{
			adView.setVisibility(View.GONE);
		}

		// The preview and bars are filled while no listener is attached, so these setProgress
		// calls write nothing back into PlayerState.
		applyColors();
		syncSeekBars();

		baseColorSeekBar.setOnSeekBarChangeListener(this);
		colorSeekBar.setOnSeekBarChangeListener(this);
		playerColorSeekBar.setOnSeekBarChangeListener(this);

		bodyBackSeekBar.setOnSeekBarChangeListener(this);
		bodyForeSeekBar.setOnSeekBarChangeListener(this);

		textPrimarySeekBar.setOnSeekBarChangeListener(this);
		textSecondarySeekBar.setOnSeekBarChangeListener(this);

		fontSeekBar.setOnSeekBarChangeListener(this);

		// The checkbox and button listeners receive this activity, and their handling lives in
		// those classes.
		roundIconsCheckBox
				.setOnClickListener(new RoundIconsClickListener(this));
		alphaIconsCheckBox
				.setOnClickListener(new AlphaIconsClickListener(this));
		showCommandsFirstCheckBox
				.setOnClickListener(new ShowCommandsFirstClickListener(this));

		button.setOnClickListener(new SwapColorsListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.customize, menu);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		// The ad view is released before the superclass tears the activity down.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{
		case android.R.id.home:
			// Home goes through onBackPressed so that the settings are saved either way.
			onBackPressed();
			break;

		// Restores a fixed default theme in memory only; it is persisted when the user leaves
		// through onBackPressed. color 22 is baseColor 1 plus 21, which keeps the pairing the seek
		// bars use.
		case R.id.menu_default_theme:

			PlayerState.color = 22;
			PlayerState.baseColor = 1;
			PlayerState.playerColor = 1;
			PlayerState.bodyColor = 1;
			PlayerState.cardColor = 2;
			PlayerState.textPrimaryColor = 3;
			PlayerState.textSecondaryColor = 4;
			PlayerState.fontCode = 1;
			PlayerState.roundIcons = true;
			PlayerState.alphaIcons = true;
			PlayerState.showCommandsFirst = true;

			// Listeners are active at this point, so each bar that moves fires onProgressChanged
			// with fromUser false. The base and accent cases ignore it, and the others write back
			// the value just set and repaint. applyColors then repaints once more with every value
			// final.
			syncSeekBars();
			applyColors();
			break;

		default:
			break;
		}

		// The superclass result is returned here, whereas AddTo returns true for every item.
		return super.onOptionsItemSelected(item);
	}
}
