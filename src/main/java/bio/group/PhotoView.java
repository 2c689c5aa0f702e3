package bio.group;

/**
 * A player's avatar in its frame. The frame image gives the node its size unless setCSize sets
 * one; resetPhoto changes whose avatar it shows.
 */
public class PhotoView extends z.a.h.h_2
{
	protected int avatarId;
	protected z.a.h.j_2 frame;

	public PhotoView(int avatarId, String frameTexture)
	{
		super();
		this.avatarId = avatarId;
		frame = z.a.h.j_2.sprite(frameTexture);
		frame.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		frame.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(frame);
		setContentSize(frame.getContentSize());
	}

	/** Fits the frame to the given size. */
	public void setCSize(z.a.m.f_2 size)
	{
		if (frame.getContentSize().a > 0 && frame.getContentSize().b > 0) {
			frame.setScaleX(size.a / frame.getContentSize().a);
			frame.setScaleY(size.b / frame.getContentSize().b);
		}
		setContentSize(size);
	}

	public void resetPhoto(int avatarId)
	{
		this.avatarId = avatarId;
	}
}
