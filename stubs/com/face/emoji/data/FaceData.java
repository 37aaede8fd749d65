// Stand-in for the emoji pack's com.face.emoji.data.FaceData: the names of its faces.
package com.face.emoji.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The face names, in picker order; text writes a face as "[name]". */
public class FaceData {
	public static final List<String> faceNames = Collections.unmodifiableList(Arrays.asList("微笑", "大笑", "害羞",
			"眨眼", "得意", "流泪", "惊讶", "生气", "疑问", "睡觉", "再见", "鼓掌", "握手", "赞", "爱心", "玫瑰"));
}
