/*
 * Its paserJSON returns null for every reply, so OnEnd receives null.
 */
package org.hb.petition.manager;

import org.hb.petition.entity.LetterList;

public class MyLetterManager extends AbstractWebLoadManager<LetterList> {

	@Override
	protected LetterList paserJSON(String json) {
		return null;
	}
}
