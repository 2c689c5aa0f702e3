// Stand-in for the engine (cocos2d-style): CCLabel.TextAlignment.
package z.a.h;

public enum f_2
{
	LEFT, CENTER, RIGHT
}
