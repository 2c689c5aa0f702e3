/*
 * A lazily created single panel with the same encoded background as FreeXuPanel and a list whose
 * rows come from TaskData. setTaskList replaces the rows, building a RewardItemView from each
 * task's id, title, description, progress and reward. clearInstance makes the next getInstance
 * build a fresh panel.
 */
package app.share;

import bio.group.BaseLayer;
import bio.group.GameController;
import bio.group.StringTable;

import java.util.Vector;

import spinner.ListMenu;

import server.data.model.TaskData;

import codec.StringDecoder;

import z.a.h.j_2;

public class TaskListPanel extends BaseLayer {

	private static TaskListPanel instance = null;


	private ListMenu taskList;

	public TaskListPanel() {
		screenId = 48;

		j_2 bg = j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));

		float w = getWidth();
		float h = getHeight();

		// As in FreeXuPanel, the background is centred using the size read before this scaling.
		setContentSize(z.a.m.f_2.make(getContentSize().a * GameController.designScale, getContentSize().b * GameController.designScale));

		bg.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));

		bg.setPosition(z.a.m.c_2.ccp(w / 2, h / 2));
		this.addChild(bg);

		taskList = new ListMenu(this, 7f, 3, 3, 7);
		taskList.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		taskList.setPosition(z.a.m.c_2.ccp(0, 0));
		this.addChild(taskList);

		// The title reuses the text of the first free-coin item.
		setTitleU(StringTable.freeXuItem1);

	}

	public static void clearInstance() {
		instance = null;
	}

	public static TaskListPanel getInstance() {
		if (instance == null) {
			instance = new TaskListPanel();
		}

		return instance;
	}

	@Override
	public void onEnter() {
		super.onEnter();

		taskList.onActivate();
	}

	public void onRewardButtonClick(Object obj) {

	}

	public void setTaskList(TaskData[] tasks) {
		// The Vector is sized to the task count; a null tasks array throws NullPointerException.
		Vector<RewardItemView> freeXuList = new Vector<RewardItemView>(tasks.length);

		for (int i = 0; i < tasks.length; i++) {
			RewardItemView node = new RewardItemView(tasks[i].id, tasks[i].title, tasks[i].description, tasks[i].progress, tasks[i].reward);
			freeXuList.add(node);
		}

		// Replaces the rows with the new list and activates it at once; onEnter activates it again
		// on each entry.
		taskList.setList(freeXuList, this);
		taskList.onActivate();
	}
}
