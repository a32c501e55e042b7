/*
 * Builds a GrafoFecha from a PhyloXML file through SAX callbacks. startElement records which kind
 * of element is open in currentElement and pushes each new clade onto the nodes stack. characters
 * gathers the text, and endElement copies that text into the current node when the matching tag
 * closes. When a clade closes, endElement pops it, links it to the clade below it on the stack,
 * and adds it to the graph. deepness is shared by every callback: it holds the running sum of
 * branch lengths along the open clades and gives each node its Fecha.
 */
package controlador.analizadores;

import excepcion.ExcepcionAnalizador;
import excepcion.ExcepcionGrafo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import modelo.grafo.Domain;
import modelo.grafo.Fecha;
import modelo.grafo.GrafoFecha;
import modelo.grafo.ToLNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PhyloXMLParser  extends DefaultHandler {
	private GrafoFecha grafo;
	/**
	 * The clade most recently opened or closed. Text from name, taxonomy, branch_length and
	 * similar elements is written into it.
	 */
	private ToLNode nodo = null;
	private Domain domain = null;
	private LinkedList<ToLNode> nodes;
	/**
	 * Grows by a clade's branch length when it is read and shrinks by the same amount when that
	 * clade closes, so each sibling starts from its parent's depth.
	 */
	private float deepness = 0;
	
	/**
	 * Constant names match the PhyloXML tag names exactly, because endElement compares
	 * currentElement.name() with the closing tag. Renaming a constant would stop that element's
	 * text from being applied.
	 */
	private enum parseElement {
		none, name,
		clade, duplications, branch_length, confidence,
		events, taxonomy, phylogeny,
		width, color, property, node_id,
		scientific_name, common_name, code, speciations,
		sequence, domain_architecture, domain
	}
	
	private parseElement currentElement = parseElement.none;
	
	/**
	 * Text read since the last opening tag; each characters call appends its chunk.
	 */
	private StringBuffer currentText = new StringBuffer();
	
	/**
	 * Gives each clade a sequential id starting at 0. A node_id element can replace it.
	 */
	private int contId = 0;
	
	/**Parsea un documento en formato PhyloXML. Al parsear el documento establece los nodos. A
	 * diferencia del XML de Treevolution, en este caso se crean solamente los nodos. La
	 * relación padre/hijo se va estableciéndose en cada parseo del nodo.
	 * @param rutaFichero Ruta del fichero phyloxml a cargar.
	 * @return Grafo con la información del documento xml.
	 * @throws ExcepcionAnalizador
	 */
	public GrafoFecha parse(String rutaFichero)
	  throws ExcepcionAnalizador {
    try {
      this.grafo = new GrafoFecha("");
      // Crearse un analizador SAX.
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // Validation is on, so the document is checked against the DTD it declares.
      factory.setValidating(true);
      // No resolver entidades externas del documento.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser saxParser = factory.newSAXParser();

      // Pasarle el XML a analizar.
      saxParser.parse(new File(rutaFichero), this);
      // When no phylogeny name was read, the name is the file name without its extension.
      if (grafo.getNombre() == null || grafo.getNombre().length() == 0) {
    	  // "/data/tree.xml" gives "tree", and a name with no '.' is used whole.
    	  String nombre = rutaFichero.substring(Math.max(rutaFichero.lastIndexOf("\\"), rutaFichero.lastIndexOf("/"))+1);
    	  grafo.setNombre(nombre.lastIndexOf(".") < 0 ? nombre : nombre.substring(0, nombre.lastIndexOf(".")));
      }
      return this.grafo;
    }
    catch (SAXException se) {
      // Every failure is rethrown as ExcepcionAnalizador, with the original message after a label
      // naming its type.
      throw new ExcepcionAnalizador("SAXException:\n"+se.getMessage());
    }
    catch (ParserConfigurationException pce) {
      throw new ExcepcionAnalizador("ParserConfigurationException:\n"+pce.getMessage()+".");
    }
    catch (IOException ioe) {
      throw new ExcepcionAnalizador("IOException:\n"+ioe.getMessage()+".");
    }
    catch (Exception e) {
      throw new ExcepcionAnalizador("Exception:\n"+e.getMessage()+".");
    }
  }
	
	/**
	 * Cuando encuentra un nodo, establece la profundidad y el id interno del grafo
	 */
	public void startElement (String uri, String localName, String name, Attributes attrs)
		throws SAXException {
		
		// Each opening tag clears the buffer, so only text after the most recent start tag reaches
		// endElement.
		currentText.setLength(0);
		try {
		if (name.equals("phylogeny")) {
				// Clears the name, so the file-name fallback in parse applies unless a name
				// element is read while nodo is still null.
				this.grafo.setNombre("");
				currentElement = parseElement.phylogeny;
				nodes = new LinkedList<ToLNode>();
		}
		else if (name.equals("clade")) {
			if (nodo != null && nodo.length == 0) {
				nodo.length = 1;
				deepness ++;
	            try {
	              nodo.setFecha(new Fecha(deepness));
	            }
	            catch (Exception e) {
	            	e.printStackTrace();
				}
			}
			currentElement = parseElement.clade;
			nodo = new ToLNode();
			nodo.name = "";
			nodo.id = contId + "";
			contId ++;
			nodes.add(nodo);
		}
		else if (name.equals("name")) {
			currentElement = parseElement.name;
		}
		else if (name.equals("branch_length")) {
			currentElement = parseElement.branch_length;
		}
		else if (name.equals("confidence")) {
			currentElement = parseElement.confidence;
		}
		else if (name.equals("width")) {
			currentElement = parseElement.width;
		}
		else if (name.equals("color")) {
			currentElement = parseElement.color;
		}
		else if (name.equals("property")) {
			currentElement = parseElement.property;
		}
		else if (name.equals("events")) {
			currentElement = parseElement.events;
		}
		else if (name.equals("duplications")) {
			if (currentElement == parseElement.events)
				currentElement = parseElement.duplications;
		}
		else if (name.equals("speciations")) {
			if (currentElement == parseElement.events) {
				currentElement = parseElement.speciations;
			}
		}
		else if (name.equals("node_id")) {
			currentElement = parseElement.node_id;
		}
		else if (name.equals("scientific_name")) {
			if (currentElement == parseElement.taxonomy)
				currentElement = parseElement.scientific_name;
		}
		else if (name.equals("common_name")) {
			if (currentElement == parseElement.taxonomy)
				currentElement = parseElement.common_name;
		}
		else if (name.equals("code")) {
			if (currentElement == parseElement.taxonomy) 
				currentElement = parseElement.code;
		}
		else if (name.equals("taxonomy")) {
			currentElement = parseElement.taxonomy;
		}
		else if (name.equals("sequence")) {
			currentElement = parseElement.sequence;
		}
		else if (name.equals("domain_architecture")) {
			if (currentElement == parseElement.sequence) {
				currentElement = parseElement.domain_architecture;
			}
			for(int i=0; i<attrs.getLength(); i++) {
				String cad = attrs.getQName(i);
				if (cad.equals("length")) {
					// The length attribute belongs to the current clade, not to the sequence.
					nodo.domainArchitectureLength = Integer.parseInt(attrs.getValue(i));
				}
			}
		}
		else if (name.equals("domain")) {
			currentElement = parseElement.domain;
			
			// A Domain collects its from, to and confidence attributes here and receives its name
			// from its text when it closes.
			domain = new Domain();
			
			for(int i=0; i<attrs.getLength(); i++) {
				String cad = attrs.getQName(i);
				if (cad.equals("from")) {
					domain.start = Integer.parseInt(attrs.getValue(i));
				}
				else if (cad.equals("to")) {
					domain.end = Integer.parseInt(attrs.getValue(i));
				}
				else if (cad.equals("confidence")) {
					domain.confidence = Double.parseDouble(attrs.getValue(i));
				}
			}
			
			
		}
		else {
			currentElement = parseElement.none;
		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Store text to be use in the end element
	 */
	public void characters(char[] ch, int start, int length) {
		currentText.append(ch, start, length);
	}
	
	/**
	 * Cuando encuentra el cierre de un nodo, se crea y asigna un padre. Si no tiene padre es nodo raiz
	 */
	public void endElement(String uri, String localName, String name)
		throws SAXException {

		// Dispatch depends on the kind opened last. Its text is applied only when that same
		// element closes, so later closing elements do not apply it again.
		if (name.equals(currentElement.name()))
		switch (currentElement) {
		case name:
			// A name read before any clade names the graph; otherwise it names the current node.
			if (nodo != null)
				nodo.name = currentText.toString().trim();
			else
				grafo.setNombre(currentText.toString().trim());
			break;
		case duplications:
			if (nodo.duplications == 0) {
				nodo.duplications = new Integer(currentText.toString());
			}
			break;
		case branch_length:
			// Dates are cumulative depth. For example, a root with branch_length 0.5 and a child
			// with 1.2 give the child Fecha(1.7). When the child closes, the depth returns to 0.5.
			nodo.length = new Double(currentText.toString());
			deepness += nodo.length;
			try {
              nodo.setFecha(new Fecha(deepness));
            } catch (Exception e) {
			  e.printStackTrace();
			}
			break;
		case confidence:
			nodo.confidence = new Double(currentText.toString());
			break;
		case taxonomy:
		case scientific_name:
		case common_name:
		case code:
			// The first of code, scientific_name or common_name to close wins, while the node's
			// taxonomy is still empty.
			if (nodo.taxonomy.length() == 0) {
				nodo.taxonomy = currentText.toString().trim();
			}
			break;
		case width:
			nodo.width = new Double(currentText.toString());
			break;
		case color:
			System.out.println("Located color tag for clade");
			break;
		case node_id:
			// Children that close after this point link to the new id. Children that closed
			// earlier keep the old one.
			nodo.id = currentText.toString().trim();
			break;
		case speciations:
			if (nodo.speciations == 0)
				nodo.speciations = new Integer(currentText.toString());
			break;
		case domain:
			
			if (domain != null) {
				domain.name = currentText.toString().trim();
				
				// The domain list is created on first use and appended in document order.
				if (nodo.domains == null) {
					nodo.domains = new ArrayList<Domain>();
				}
				
				nodo.domains.add(domain);
				domain = null;
			}
			
			break;
		default:
			break;
		}

		
		try {
		if (name.equals("phylogeny")) {
		}
		else if (name.equals("clade")) {
			// After the pop, the top of the stack is the enclosing clade. It becomes the only
			// parent, and it records this clade as a child.
			nodo = nodes.removeLast();
			if (nodes.size() > 0) {
				Vector<String> vp = new Vector<String>();
				ToLNode parent = nodes.getLast();
				vp.add(parent.getId());
				nodo.setIdPadres(vp);
				parent.addIdHijo(nodo.id);
			}
			
			if (nodo.name.trim().length() == 0) {
				nodo.name = nodo.name.trim();
			}
			// A clade with no branch length is treated as length 1, so it sits one unit below its
			// parent.
			if (nodo.length == 0) {
				nodo.length = 1;
				deepness += nodo.length;
	            nodo.setFecha(new Fecha(deepness));
			}
			
			if (nodo.getFecha() == null) {
              // Ensures every node added to the graph has a date.
              nodo.setFecha(new Fecha(0.0001));
            }
            
			this.grafo.addNodo(nodo);
			
			// Undoes this clade's contribution, so the next sibling is measured from the parent's
			// depth.
			deepness -= nodo.length;
		}
	
		}
		catch (ExcepcionGrafo eg) {
			// A graph error aborts the parse through SAX. Any other exception is only printed, and
			// parsing continues.
			throw new SAXException(eg.getMessage()+".");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	

}
