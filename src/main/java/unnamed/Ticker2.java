/*
 * Holds a counter that advances by step and restarts at -20, along with text, label, limit and
 * position fields for callers.
 */
package unnamed;

public final class Ticker2 extends Element {
	public int counter;
	public String label;
	public int limit;
	private int step;
	public int interval;
	public String text;
	
	public Ticker2() {
		this.step = 1;
		this.counter = 0;
		this.interval = 0;
	}
	public Ticker2(String text, int limit) {
		this.step = 1;
		this.counter = 0;
		this.interval = 0;
		this.text = text;
		this.limit = limit;
	}
	public Ticker2(final int posX, final int posY, final String text) {
		this.step = 1;
		this.counter = 0;
		this.interval = 0;
		this.posX = posX;
		this.posY = posY;
		this.text = text;
	}
	public final void advance(final int n) {
		this.counter += this.step;
		// The counter restarts once it exceeds limit - n; with limit 100 and n 30, it resets after
		// passing 70.
		if (this.counter > this.limit - n) {
			this.counter = -20;
		}
	}
}
