// Stand-in for the engine (cocos2d-style): CCMenuItemImage, an item showing a normal and a selected image.
package z.a.g;

public class d_2 extends c_2
{
	private z.a.h.j_2 normalImage;
	private z.a.h.j_2 selectedImage;

	public d_2()
	{
	}

	public static d_2 item( String normalImage, String selectedImage, Object target, String selector )
	{
		d_2 item = new d_2();
		item.setTarget( target, selector );
		item.normalImage = z.a.h.j_2.sprite( normalImage );
		item.selectedImage = selectedImage == null ? null : z.a.h.j_2.sprite( selectedImage );
		item.place( item.normalImage );
		item.place( item.selectedImage );
		item.setContentSize( item.normalImage.getContentSize() );
		item.showImages();
		return item;
	}

	private void place( z.a.h.j_2 image )
	{
		if( image == null )
			return;
		image.setAnchorPoint( 0, 0 );
		image.setPosition( 0, 0 );
		addChild( image );
	}

	private void showImages()
	{
		boolean sel = isSelected() && selectedImage != null;
		normalImage.setVisible( !sel );
		if( selectedImage != null )
			selectedImage.setVisible( sel );
	}

	public void selected()
	{
		super.selected();
		showImages();
	}

	public void unselected()
	{
		super.unselected();
		showImages();
	}

	public z.a.h.j_2 getNormalImage()
	{
		return normalImage;
	}

	public z.a.h.j_2 getSelectedImage()
	{
		return selectedImage;
	}
}
