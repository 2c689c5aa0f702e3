package server.data.model;

/**
 * One task of the task list: its id (the reward claimed for it), title, description, progress
 * text and reward status.
 */
public class TaskData {
	public int id;
	public String title;
	public String description;
	public String progress;
	public int reward;

	public TaskData(int id, String title, String description, String progress, int reward) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.progress = progress;
		this.reward = reward;
	}
}
