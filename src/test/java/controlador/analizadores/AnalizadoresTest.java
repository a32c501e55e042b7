/*
 * Each parser test reads a sample file from the test resources, or a temporary file written on the
 * spot, and checks node names, ids, parent and child lists and dates in the resulting GrafoFecha.
 * The error tests pin down what the applet's loading code relies on: the XML parsers throw
 * ExcepcionAnalizador, while NewickParser returns null. The applet turns that null into an
 * ExcepcionAnalizador.
 */
package controlador.analizadores;

import static org.junit.Assert.*;

import excepcion.ExcepcionAnalizador;
import excepcion.ExcepcionGrafo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import modelo.grafo.GrafoFecha;
import modelo.grafo.ToLNode;

import org.junit.Test;

/** Cada analizador sobre su fichero de ejemplo y los errores de los que depende la carga. */
public class AnalizadoresTest {

	/**
	 * The path is relative to the working directory, so the tests must run from the project root.
	 */
	static String ruta(String fichero) {
		return new File("src/test/resources/" + fichero).getAbsolutePath();
	}

	@Test
	public void newickLeeNombresPadresYFechas() throws Exception {
		GrafoFecha g = new NewickParser().parse(ruta("hominidos.nwk"));
		assertEquals("hominidos", g.getNombre());
		assertEquals(6, g.getNumNodos());
		ToLNode homininae = g.getNodo("2");
		assertEquals("Homininae", homininae.name);
		// Child order matters: Homininae lists "1" before "0".
		assertEquals(Arrays.asList("1", "0"), homininae.getIdHijos());
		assertEquals(Arrays.asList("5"), homininae.getIdPadres());
		// Fecha: suma de las longitudes de rama desde la raiz (3 + 2)
		assertEquals(5.0, g.getNodo("0").getFecha().getYear(), 0.001);
		assertEquals(Arrays.asList("5"), g.getIdNodosRaiz());
		// Un nodo interno sin nombre seguido de una hoja hermana, en un fichero sin extensión
		File f = File.createTempFile("arbol", "");
		f.deleteOnExit();
		Files.write(f.toPath(), "((A,B),C)R;\n".getBytes("UTF-8"));
		g = new NewickParser().parse(f.getPath());
		assertEquals(f.getName(), g.getNombre());
		// In this tree, id "2" is the unnamed inner node and "3" is leaf C. The root "4" lists
		// them with C first.
		assertEquals("", g.getNodo("2").name);
		assertEquals("C", g.getNodo("3").name);
		assertEquals(Arrays.asList("3", "2"), g.getNodo("4").getIdHijos());
	}

	@Test
	public void phyloXmlIndentadoSumaCadaRamaUnaVez() throws Exception {
		GrafoFecha g = new PhyloXMLParser().parse(ruta("aves.xml"));
		// verificarGrafo throws if parent and child links disagree, so calling it here checks the
		// parsed links are consistent.
		g.verificarGrafo();
		assertEquals("Aves", g.getNombre());
		assertEquals(5, g.getNumNodos());
		ToLNode avestruz = g.getNodo("2");
		assertEquals("Avestruz", avestruz.name);
		assertEquals("Struthio camelus", avestruz.taxonomy);
		assertEquals(Arrays.asList("1"), avestruz.getIdPadres());
		assertEquals(Arrays.asList("2", "3"), g.getNodo("1").getIdHijos());
		// raiz 1 + 2.0 + 1.5
		assertEquals(4.5, avestruz.getFecha().getYear(), 0.001);
		// raiz 1 + 3.0
		assertEquals(4.0, g.getNodo("4").getFecha().getYear(), 0.001);
		// Confidence is read into the node; the applet maps it to edge opacity.
		assertEquals(60, g.getNodo("3").confidence, 0.001);
		assertEquals("Neognathae (gallinas & patos)", g.getNodo("4").name);
		// Sin nombre de filogenia, en un fichero sin extensión, toma el nombre del fichero
		File f = File.createTempFile("filogenia", "");
		f.deleteOnExit();
		// Removing the name element forces the parser to fall back to the file name.
		Files.write(f.toPath(), new String(Files.readAllBytes(new File(ruta("aves.xml")).toPath()), "UTF-8")
				.replace("<name>Aves</name>", "").getBytes("UTF-8"));
		assertEquals(f.getName(), new PhyloXMLParser().parse(f.getPath()).getNombre());
	}

	@Test
	public void tolIndentadoConservaLosNombres() throws Exception {
		GrafoFecha g = new ToLParser().parse(ruta("felidos.xml"));
		g.verificarGrafo();
		assertEquals("ToL: Felidae", g.getNombre());
		// The escape keeps the expected accented name independent of how this source file is
		// encoded.
		assertEquals("Le\u00f3n", g.getNodo("4").name);
		assertEquals("Pantherinae", g.getNodo("2").name);
		assertEquals("Familia de los gatos & afines", g.getNodo("1").description);
		assertEquals(Arrays.asList("2", "3"), g.getNodo("1").getIdHijos());
		assertEquals(3.0, g.getNodo("4").getFecha().getYear(), 0.001);
	}

	@Test
	public void formatoPropioCreaNodosToLConVariosPadres() throws Exception {
		GrafoFecha g = new AnalizadorFecha().analizar(ruta("lenguajes.xml"));
		g.verificarGrafo();
		assertEquals("Lenguajes", g.getNombre());
		// In this format the node id is its NodeName, and roots keep the order of the file.
		assertEquals(Arrays.asList("Fortran", "Lisp"), g.getIdNodosRaiz());
		// Scheme has two parents, so it is listed here; the applet builds an extra subtree for
		// each such node.
		assertEquals(Arrays.asList("Scheme"), g.getIdNodosMultiplesPadres());
		assertEquals(Arrays.asList("Lisp", "Algol"), g.getNodo("Scheme").getIdPadres());
		assertEquals(12, g.getNodo("Scheme").getFecha().getMes());
		assertEquals(1957, g.getMinValorOrdenacion());
		// The maximum is compared with a delta because it is not an int. With these values the
		// applet would draw 1975 - 1957 + 1 = 19 rings.
		assertEquals(1975, g.getMaxValorOrdenacion(), 0.001);
	}

	/**
	 * The timeout turns a parser that loops forever on truncated input into a failure.
	 */
	@Test(timeout = 10000)
	public void ficherosRotosDanExcepcionAnalizadorONull() throws Exception {
		File roto = File.createTempFile("roto", ".xml");
		roto.deleteOnExit();
		Files.write(roto.toPath(), "<?xml version=\"1.0\"?>\n<raiz><sin_cerrar>".getBytes("UTF-8"));
		// fail() throws an AssertionError, which the catch does not swallow. The test passes only
		// if ExcepcionAnalizador is thrown.
		try { new PhyloXMLParser().parse(roto.getPath()); fail(); } catch (ExcepcionAnalizador e) { }
		try { new ToLParser().parse(roto.getPath()); fail(); } catch (ExcepcionAnalizador e) { }
		try { new AnalizadorFecha().analizar(roto.getPath()); fail(); } catch (ExcepcionAnalizador e) { }
		// Un elemento desconocido en el formato propio
		Files.write(roto.toPath(), "<Treevolution TreeName=\"t\"><Nodo/></Treevolution>".getBytes("UTF-8"));
		try { new AnalizadorFecha().analizar(roto.getPath()); fail(); }
		catch (ExcepcionAnalizador e) { assertTrue(e.getMessage().contains("Elemento desconocido")); }
		// Un Newick cortado, o un fichero que no es Newick, devuelve null
		Files.write(roto.toPath(), "(A,B\n".getBytes("UTF-8"));
		// Truncated or non-Newick input yields null rather than an exception.
		assertNull(new NewickParser().parse(roto.getPath()));
		Files.write(roto.toPath(), "Texto cualquiera\n".getBytes("UTF-8"));
		assertNull(new NewickParser().parse(roto.getPath()));
	}

	@Test(expected = ExcepcionGrafo.class)
	public void verificarGrafoRechazaUnHijoQueNoNombraASuPadre() throws Exception {
		File f = File.createTempFile("hijo", ".xml");
		f.deleteOnExit();
		// P names H as a child, but H declares no parent.
		Files.write(f.toPath(), ("<Treevolution TreeName=\"t\"><Node NodeName=\"P\" Year=\"1\"><Child ChildName=\"H\"/></Node>"
				+ "<Node NodeName=\"H\" Year=\"2\"/></Treevolution>").getBytes("UTF-8"));
		new AnalizadorFecha().analizar(f.getPath()).verificarGrafo();
	}
}
