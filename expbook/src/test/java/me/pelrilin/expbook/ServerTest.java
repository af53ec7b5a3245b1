package me.pelrilin.expbook;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plugin from the test classpath in the stand-in server, as the server loads it.
 */
public abstract class ServerTest {

	protected static final String DEFAULT_RECIPE = "shape GEG/NBN/DAD, ingredients A=ANVIL:0 B=BOOK:0 D=DIAMOND_BLOCK:0 "
			+ "E=EYE_OF_ENDER:0 G=GOLDEN_APPLE:1 N=NETHER_STAR:0";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Server server;
	protected File dataFolder;

	@Before
	public void newServer() throws Exception {
		File root = folder.newFolder();
		server = new Server(root);
		dataFolder = new File(root, "plugins/ExpBook");
	}

	/** Starts the server; a config.yml given here stands in the data folder first. */
	protected void start(String config) throws Exception {
		if (config != null) {
			writeConfig(config);
		}
		server.start(getClass().getClassLoader());
	}

	protected void writeConfig(String config) throws Exception {
		dataFolder.mkdirs();
		Files.write(new File(dataFolder, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
	}

	/** A config.yml with this recipe. */
	protected static String config(String shape, String ingredients, int bookExpAmount) {
		return "Debug: false\nBookRecipe:\n  Shape: " + shape + "\n  Ingredients: " + ingredients
				+ "\nBookExpAmount: " + bookExpAmount + "\nLore: []\n";
	}

	/** Runs console lines and returns what they print. */
	protected String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			for (String line : lines) {
				server.handle(line);
			}
		} finally {
			System.setOut(out);
		}
		return buffer.toString("UTF-8");
	}
}
