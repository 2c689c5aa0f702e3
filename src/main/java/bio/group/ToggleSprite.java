/*
 * A list entry that toggles between two halves of one texture. The left half shows normally and
 * the right half while selected, with a centred white text label on top.
 */
package bio.group;

import codec.StringDecoder;

import spinner.ListItem;

public class ToggleSprite extends ListItem
{
	public short slot;
	public String label;
	z.a.h.j_2 normalSprite;
	z.a.h.j_2 selectedSprite;

	public ToggleSprite( short slot, String label )
	{
		super();
		this.slot = slot;
		this.label = label;

		normalSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("KAsNByYZAC4IVzUABA=="));
		// Crops to the left half; the item's content size is then taken from this cropped sprite,
		// so a 200x60 texture yields a 100x60 item.
		normalSprite.setTextureRect( z.a.m.d_2.make( 0f, 0f, normalSprite.getContentSize().a / 2f,
			normalSprite.getContentSize().b ) );
		normalSprite.setAnchorPoint( z.a.m.c_2.ccp( 0, 0 ) );
		normalSprite.setPosition( z.a.m.c_2.ccp( 0, 0 ) );

		addChild( normalSprite );

		this.setContentSize( normalSprite.getContentSize() );

		selectedSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("KAsNByYZAC4IVzUABA=="));
		// Reads the full width before cropping, so the rect starts at the midpoint and spans the
		// right half.
		selectedSprite.setTextureRect( z.a.m.d_2.make( selectedSprite.getContentSize().a / 2f, 0f,
			selectedSprite.getContentSize().a / 2f, selectedSprite.getContentSize().b ) );
		selectedSprite.setAnchorPoint( z.a.m.c_2.ccp( 0, 0 ) );
		selectedSprite.setPosition( z.a.m.c_2.ccp( 0, 0 ) );
		selectedSprite.setVisible( false );

		addChild( selectedSprite );

		z.a.h.d_2 textLabel = z.a.h.d_2.makeLabel( label, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15 );
		textLabel.setColor( z.a.m.j_2.ccc3( 255, 255, 255 ) );
		textLabel.setAnchorPoint( z.a.m.c_2.ccp(0.5f, 0.5f) );
		// Centres the label at half the content size times sdScale, for example (50*sdScale,
		// 30*sdScale) for a 100x60 item.
		textLabel.setPosition( z.a.m.c_2.ccp( getContentSize().a * GameController.sdScale / 2f, getContentSize().b
			* GameController.sdScale / 2f ) );

		addChild( textLabel );
	}


	@Override
	public void onBeginSelect()
	{
		normalSprite.setVisible( false );
		selectedSprite.setVisible( true );

		// The visible sprites are swapped before the base selection handling runs.
		super.onBeginSelect();
	}

	@Override
	public void onEndSelect()
	{
		normalSprite.setVisible( true );
		selectedSprite.setVisible( false );

		super.onEndSelect();
	}

	@Override
	public void resetState()
	{
		// Restores the normal look without calling the base class, unlike onEndSelect.
		normalSprite.setVisible( true );
		selectedSprite.setVisible( false );
	}
}
