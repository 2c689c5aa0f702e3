package ui;

/**
 * A speech-bubble frame stretched from one texture: the four values are the widths of the left
 * and right edges and the heights of the top and bottom edges, which keep their size while the
 * middle stretches.
 */
public class BubbleFrame
{
	protected String texture;
	protected int left;
	protected int right;
	protected int top;
	protected int bottom;

	public BubbleFrame(String texture, int left, int right, int top, int bottom)
	{
		this.texture = texture;
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	/** A sprite of the given size: nine pieces of the texture, the middle ones stretched. */
	public z.a.h.j_2 getFinalSprite(z.a.m.f_2 size)
	{
		z.a.h.j_2 holder = z.a.h.j_2.sprite(texture);
		float tw = holder.getContentSize().a;
		float th = holder.getContentSize().b;
		holder.setTextureRect(z.a.m.d_2.make(0, 0, 0, 0));
		holder.setContentSize(size);
		float[] srcX = { 0, left, tw - right };
		float[] srcW = { left, Math.max(0, tw - left - right), right };
		float[] srcY = { 0, top, th - bottom };
		float[] srcH = { top, Math.max(0, th - top - bottom), bottom };
		float[] dstW = { left, Math.max(0, size.a - left - right), right };
		float[] dstH = { top, Math.max(0, size.b - top - bottom), bottom };
		float y = size.b;
		for (int r = 0; r < 3; r++) {
			y -= dstH[r];
			float x = 0;
			for (int c = 0; c < 3; c++) {
				z.a.h.j_2 piece = z.a.h.j_2.sprite(texture);
				piece.setTextureRect(z.a.m.d_2.make(srcX[c], srcY[r], srcW[c], srcH[r]));
				piece.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
				piece.setPosition(z.a.m.c_2.ccp(x, y));
				if (srcW[c] > 0) {
					piece.setScaleX(dstW[c] / srcW[c]);
				}
				if (srcH[r] > 0) {
					piece.setScaleY(dstH[r] / srcH[r]);
				}
				holder.addChild(piece);
				x += dstW[c];
			}
		}
		return holder;
	}
}
