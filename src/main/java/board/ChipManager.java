/*
 * Holds one shared list of 24 chip denominations, filled in ascending order by init.
 * buildChipImages breaks an amount into chips greedily from the largest denomination down. It then
 * crops up to two sprites per denomination from a sheet split into a 5x5 grid, using each
 * denomination's index as the grid cell. init must run first, or the list is empty and no images
 * result.
 */
package board;

import codec.StringDecoder;

import java.util.Vector;

/**
 * 
 * @category 筹码单例类
 */
public class ChipManager extends z.a.h.h_2{
	Vector chipTypes = new Vector();		//不同面值的筹码
	
	/**
	 * Created on the first getInst call and reused by every later call.
	 */
	static ChipManager instance = null;
	
	/**
	 * 初始化面值
	 */
	int[] denominations = { 1, 2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000, 200000, 500000, 1000000, 2000000, 5000000, 10000000, 20000000, 50000000};
	
	/**
	 * 
	 * @category 深拷贝传入的筹码
	 */
	public static ChipValue clone(ChipValue c){
		// The copy keeps the index and count that buildChipImages has just written into the shared
		// entry, so later passes cannot change it.
		ChipValue temp = new ChipValue();
		temp.index = c.index;
		temp.value = c.value;
		temp.count = c.count;
		return temp;
	}
	
	/**
	 * 
	 * @category 单例模式获取内部唯一创建的一个筹码对象
	 */
	public static ChipManager getInst(){
		if(instance ==null){
			instance = new ChipManager();
		}
		return instance;
	}

	public Vector buildChipImages(int count){
		Vector cacheImages = null;
		
		Vector chips = new Vector();
		ChipValue tempChip = null;
		
		try{
			int csize = chipTypes.size();
			for(int i = csize - 1; i >= 0; i--){
				tempChip = (ChipValue)chipTypes.elementAt(i);
				// Writing index and count into the shared entry changes chipTypes itself; only the
				// clones added to chips keep each pass's counts.
				tempChip.index = i;
				// Greedy split from the largest value, so 45 gives two 20s with remainder 5, then
				// one 5.
				tempChip.count = count / tempChip.value;
				count = count % tempChip.value;
				
				if(tempChip.count > 0){
					chips.addElement(clone(tempChip));
				}
			}
			
			cacheImages = new Vector();
			
			// add chips
			int size = chips.size();
			ChipValue chip = null;
			
			z.a.h.j_2 sheet = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("JgYKAlcAGiw="));
			// The sheet is treated as a 5x5 grid, so each cell is one fifth of its width and
			// height.
			float cellWidth = sheet.getContentSize().a/5;
			float cellHeight = sheet.getContentSize().b/5;

			int row = 0;
			int col = 0;

			for(int i = 0; i < size; i++){
				chip = (ChipValue)chips.get(i);
				// At most two sprites are drawn per denomination, however many chips the split
				// produced.
				count = (chip.count > 2 ? 2 : chip.count);
				
				// Index 4, the 20 chip, maps to row 0 and column 4; index 5 starts row 1.
				row = chip.index / 5;
				col = chip.index % 5;
				
				
				for(int c = 0; c < count; c++){
					
					cacheImages.addElement(z.a.h.j_2.sprite(StringDecoder.getInstance().decode("JgYKAlcAGiw="), z.a.m.d_2.make(cellWidth * col, cellHeight*row, cellWidth, cellHeight)));
				}
			}
			
			return cacheImages;
		}catch (Exception e) {
		}
		// Reached only after an exception; it returns null if the failure came before the vector
		// was created, or otherwise the sprites built so far.
		return cacheImages;
	}
		
	public void deInitChip() {
		 
	}
	
	public void init() {
	 
		chipTypes = new Vector();
		ChipValue cValue = null;
		
		for (int i = 0; i < denominations.length; i++) {
			cValue = new ChipValue();
			cValue.value = denominations[i];
			
			chipTypes.addElement(cValue);
		}
		
	}
 
}
