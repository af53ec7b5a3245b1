/*
 * Checks that enabling the plugin writes config.yml and registers the shaped recipe read from it.
 * A faulty recipe in the config falls back to DEFAULT_RECIPE.
 */
package me.pelrilin.expbook;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class ExpBookTest extends ServerTest {

	@Test
	public void enablesWithTheDefaultConfigAndRecipe() throws Exception {
		start(null);

		assertTrue(new File(dataFolder, "config.yml").isFile());
		assertTrue(run("recipes").contains(DEFAULT_RECIPE));
	}

	@Test
	public void registersTheRecipeOfConfigYml() throws Exception {
		start(config("[AAA, ABA, AAA]", "{A: DIAMOND_BLOCK, B: 'BOOK:3'}", 200));

		// A data value after a colon is kept, as B=BOOK:3 shows; entries without one print :0.
		assertTrue(run("recipes").contains("shape AAA/ABA/AAA, ingredients A=DIAMOND_BLOCK:0 B=BOOK:3"));
	}

	@Test
	public void configFaultsFallBackToTheDefaultRecipe() throws Exception {
		// The three faults are a shape letter with no ingredient, only two rows, and a shape that
		// never uses B.
		String[] faults = {
				config("[AAA, ACA, AAA]", "{A: DIAMOND_BLOCK, B: BOOK}", 200),
				config("[AAA, ABA]", "{A: DIAMOND_BLOCK, B: BOOK}", 200),
				config("[AAA, AAA, AAA]", "{A: DIAMOND_BLOCK, B: BOOK}", 200)};
		for (String fault : faults) {
			// @Before runs only once per test, so each case needs its own folder and server.
			newServer();
			start(fault);

			assertTrue(fault, run("recipes").contains(DEFAULT_RECIPE));
		}
	}
}
