/*
 * Builds a dated graph from a ToL tree XML file with SAX callbacks. parse creates a fresh graph
 * and ancestor stack, then startElement, characters and endElement share state while the file
 * streams through. NODE opens a node, NAME and DESCRIPTION fill it, and NODES pushes that node as
 * parent and raises the depth. Each node is added to the graph when its NODE closes, so children
 * are added before their parent.
 */
package controlador.analizadores;

import excepcion.ExcepcionAnalizador;
import excepcion.ExcepcionGrafo;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Vector;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import modelo.grafo.Fecha;
import modelo.grafo.GrafoFecha;
import modelo.grafo.ToLNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Gestor de fichero para cargar ficheros .xml.
 */
public class ToLParser extends AnalizadorGrafo {

	/**
	 * Replaced on each parse call.
	 */
	private GrafoFecha grafo;

	/**
	 * Node whose tags are being read; after a NODES block closes it points back to the enclosing
	 * node.
	 */
	private ToLNode nodo;
	/**
	 * Works as a stack: the last entry is the parent of every NODE inside the NODES block now
	 * open.
	 */
	private LinkedList<ToLNode> ancestors; // Lista de padres
	/**
	 * Root-level nodes are at 1, and each open NODES adds one.
	 */
	private int deepness = 1; // profundidad de los nodos creados
	/**
	 * Decides which node field endElement fills with the buffered text.
	 */
	private parseElement currentElement = parseElement.none;

	/**
	 * Text read since the last opening tag, in all the chunks that characters() receives.
	 */
	private StringBuffer currentText = new StringBuffer();

	/**
	 * Constant names are the tag names in lower case, so endElement can match them
	 * case-insensitively against the closing tag.
	 */
	private enum parseElement {
		none, name, description, authority, comments, otherNames, authDate, nodes, node
	};

	public GrafoFecha parse(String rutaFichero) throws ExcepcionAnalizador {
		try {

			grafo = new GrafoFecha("");
			ancestors = new LinkedList<ToLNode>();

			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Validates the document against its declared DTD; external general and parameter
			// entities and XInclude are not resolved.
			factory.setValidating(true);
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setXIncludeAware(false);
			SAXParser saxParser = factory.newSAXParser();

			// This object is the handler, so the callbacks below build grafo during this call.
			saxParser.parse(new File(rutaFichero), this);

			// A graph error from addNodo reaches here as a SAXException and is reported with that
			// prefix.
			return grafo;
		} catch (SAXException se) {
			throw new ExcepcionAnalizador("SAXException:\n" + se.getMessage());
		} catch (ParserConfigurationException pce) {
			throw new ExcepcionAnalizador("ParserConfigurationException:\n" + pce.getMessage() + ".");
		} catch (IOException ioe) {
			throw new ExcepcionAnalizador("IOException:\n" + ioe.getMessage() + ".");
		} catch (Exception e) {
			throw new ExcepcionAnalizador("Exception:\n" + e.getMessage() + ".");
		}
	}

	// **************************************************************************

	@Override
	public void startElement(String uri, String localName, String name, Attributes attrs) throws SAXException {
		// Starting a new element drops any text left from the previous one.
		currentText.setLength(0);
		try {

			if (name.equals("TREE")) {
				grafo.setNombre("");
				System.out.println("\u00c1rbol ToL");

			} else if (name.equals("NODE")) {
				currentElement = parseElement.node;

				if (attrs != null) {
					nodo = new ToLNode();
					// The depth is set again when the NODE closes.
					nodo.setFecha(new Fecha(this.deepness));

					for (int i = 0; i < attrs.getLength(); i++) {
						String cad = attrs.getQName(i);

						// A non-numeric EXTINCT, CONFIDENCE or PHYLESIS value throws, which skips
						// the remaining attributes and is only printed by the catch below.
						if (cad.equals("EXTINCT"))
							nodo.extinct = Integer.parseInt(attrs.getValue(i));
						else if (cad.equals("ID"))
							nodo.id = attrs.getValue(i);
						else if (cad.equals("CONFIDENCE"))
							nodo.confidence = Integer.parseInt(attrs.getValue(i));
						else if (cad.equals("PHYLESIS"))
							nodo.phylesis = Integer.parseInt(attrs.getValue(i));
						else if (cad.equals("LEAF"))
							nodo.leaf = Boolean.parseBoolean(attrs.getValue(i));
						else if (cad.equals("HASPAGE"))
							nodo.hasPage = Boolean.parseBoolean(attrs.getValue(i));
						else if (cad.equals("ANCESTORWITHPAGE"))
							nodo.ancestorWithPage = attrs.getValue(i);
						else if (cad.equals("ITALICIZENAME")) {
						} else if (cad.equals("INCOMPLETESUBGROUPS")) {
						} else if (cad.equals("SHOWAUTHORITY")) {
						} else if (cad.equals("SHOWAUTHORITYCONTAINING")) {
						} else if (cad.equals("IS_NEW_COMBINATION")) {
						} else if (cad.equals("COMBINATION_DATE")) {
						} else if (cad.equals("CHILDCOUNT")) {
						} else if (cad.equals("")) {
						} else if (cad.equals("")) {
						}

					}// end-for
				} else
					throw new org.xml.sax.SAXException("NODE has no attributes.");

				// **************************

			} else if (name.equals("NAME")) {
				// Solo el nombre propio del nodo, no el de otros elementos
				if (currentElement == parseElement.node)
					currentElement = parseElement.name;
			}

			else if (name.equals("DESCRIPTION"))
				currentElement = parseElement.description;

			else if (name.equals("OTHERNAMES") || name.equals("OTHERNAME"))
				currentElement = parseElement.otherNames;

			// **************************

			else if (name.equals("NODES")) {
				// A parent at depth 1 gives its children depth 2.
				deepness++;
				ancestors.add(nodo);
				currentElement = parseElement.nodes;

			} else
				// Elementos no tratados
				currentElement = parseElement.none;

		} catch (Exception e) {
			// Errors here are printed and parsing continues.
			e.printStackTrace();
		}
	}

	// **************************************************************************

	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may split a text, for example around an entity reference, so chunks are
		// appended; startElement clears them.
		currentText.append(ch, start, length);
	}

	// **************************************************************************

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// The text is applied only when the element opened last closes itself.
		if (name.equalsIgnoreCase(currentElement.name()))
		switch (currentElement) {
		// The NAME is applied only when it came right after NODE; a NAME inside OTHERNAMES leaves
		// currentElement at otherNames and does not overwrite it.
		case name:
			this.nodo.name = currentText.toString();

			// The first node whose NAME closes names the whole graph, for example "ToL: Life".
			if (grafo.getNombre().length() == 0) {
				grafo.setNombre("ToL: " + this.nodo.name);
			}

			break;

		case description:
			this.nodo.description = currentText.toString();
			break;

		default:
			break;
		}

		// Graph errors stop the parse; any other error is printed.
		try {
			if (name.equals("NODE")) {

				// Root-level nodes (depth 1) get no parent link.
				if (this.deepness > 1) {
					Vector<String> vp = new Vector<String>();

					// The parent must already be on the stack, pushed when its NODES opened.
					ToLNode parent = ancestors.getLast();
					vp.add(parent.getId());

					nodo.setIdPadres(vp);

					parent.addIdHijo(nodo.id);
				}

				// NODES tags are balanced, so the depth here equals the one at the opening NODE.
				nodo.setFecha(new Fecha(this.deepness));

				// Elimina espacios en blanco
				if (nodo.name.trim().length() == 0)
					nodo.name = nodo.name.trim();

				grafo.addNodo(nodo);
			}

			if (name.equals("NODES")) {
				// Restores the enclosing node so that its own NODE close adds it with the lower
				// depth.
				nodo = ancestors.removeLast();
				deepness--;
			}

		} catch (ExcepcionGrafo eg) {
			throw new SAXException(eg.getMessage() + ".");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}// end-class
