// Stand-in for Epic Fight's TimePairList: (begin, end) time windows.
package yesman.epicfight.api.utils;

public class TimePairList {
	private final float[] times;

	private TimePairList(float[] times) {
		this.times = times.clone();
	}

	// Times go in pairs: begin1, end1, begin2, end2...
	public static TimePairList create(float... times) {
		if (times.length % 2 != 0)
			throw new IllegalArgumentException("Time pairs need an even count, got " + times.length);
		return new TimePairList(times);
	}

	public boolean isTimeInPairs(float time) {
		for (int i = 0; i < times.length; i += 2)
			if (time >= times[i] && time < times[i + 1])
				return true;
		return false;
	}

	public int pairCount() {
		return times.length / 2;
	}
}
