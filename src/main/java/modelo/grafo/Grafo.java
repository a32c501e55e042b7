package modelo.grafo;

import excepcion.ExcepcionGrafo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Nodes are keyed by id. addNodo casts each node to ToLNode, so any other NodoGrafo subtype fails
 * with ClassCastException.
 */
public abstract class Grafo
{
	protected String nombre;
	protected Hashtable<String,ToLNode> nodos; //Identificación: ID, esto es, el ID del nodo
	protected Vector<String> idNodosRaiz; //Identificación: ID, esto es, el ID del nodo
	protected Vector<String> idNodosMultiplesPadres; //Identificación: ID, esto es, el ID del nodo
	protected Vector<String> idNodosOrdenados; //Identificación: ID, esto es, el ID del nodo
    public Vector<String> sortedNodeNames;
	
	//valores minimos y máximos que pueden tomar los nodos en la ordenación
	//int para variedad grafo temporal, double para grafo conceptual
	protected int minValorOrdenacion; 
	protected double maxValorOrdenacion; 
	// confidence
	public double minConfidence; 
	public double maxConfidence; 
	
	public Grafo(String n)
	{
		nombre=n;
		nodos=new Hashtable<String,ToLNode>();
		idNodosRaiz=new Vector<String>();
		idNodosMultiplesPadres=new Vector<String>();
		idNodosOrdenados=   new Vector<String>();
		sortedNodeNames=new Vector<String>();
		minValorOrdenacion=0;
		maxValorOrdenacion=0;
		// -1 means no positive confidence has been seen yet. Both values are never reset, so
		// repeated verificarGrafo calls keep earlier extremes.
		maxConfidence=-1; 
		minConfidence=-1;
	}
		
	//comprueba la consistencia padre-hijo y le da valor de confianza a aquellos que no lo tienen (establece su valor a max)
	public void verificarGrafo() throws ExcepcionGrafo
	{
		ToLNode n;
		Enumeration<ToLNode> e=nodos.elements();
		while(e.hasMoreElements())
		{
			n=e.nextElement();
			
			// Only positive confidences count. The first one sets both min and max.
			if(n.confidence>0 && maxConfidence==-1)
			{
				maxConfidence=n.confidence;
			}
			if(n.confidence>0 && minConfidence==-1)
			{
				minConfidence=n.confidence;
			}
			if(n.confidence>0 && n.confidence>maxConfidence)
			{
				maxConfidence=n.confidence;
			}
			if(n.confidence>0 && n.confidence<minConfidence)
			{
				minConfidence=n.confidence;
			}
			
			// Links must be mutual. Each parent must list this node as a child, and each child
			// must list it as a parent. The first mismatch or missing id throws.
			Vector<String> p=n.getIdPadres();
			int np=p.size();
			for(int i=0;i<np;i++)
			{
				if(!nodos.containsKey(p.elementAt(i)))
					throw new ExcepcionGrafo("No se encuentra el padre <"+p.elementAt(i)+"> \npara el nodo <"+n.getId()+">");
				ToLNode nodoPadre=nodos.get(p.elementAt(i));
				if(!nodoPadre.tieneHijo(n.getId()))
					throw new ExcepcionGrafo("El padre <"+p.elementAt(i)+"> \nno tiene por hijo al nodo <"+n.getId()+">");
			}
			Vector<String> h=n.getIdHijos();
			int nh=h.size();
			for(int i=0;i<nh;i++)
			{
				if(!nodos.containsKey(h.elementAt(i)))
					throw new ExcepcionGrafo("No se encuentra el hijo <"+h.elementAt(i)+"> \npara el nodo <"+n.getId()+">");
				ToLNode nodoHijo=nodos.get(h.elementAt(i));
				if(!nodoHijo.tienePadre(n.getId()))
					throw new ExcepcionGrafo("El hijo <"+h.elementAt(i)+"> \nno tiene por padre al nodo <"+n.getId()+">");
			}
		}
		
	    //Va otra vez de nuevo para poner aquellos con 0 el maximo
		if (maxConfidence!=-1 && minConfidence!=-1)
		{
			Enumeration<ToLNode> e1=nodos.elements();
			while(e1.hasMoreElements())
			{
				n=e1.nextElement();
				if(n.confidence==0)
					n.confidence=maxConfidence;
		
			}		
		}			
	}
		

	/**
	 * Rejects null and duplicate ids. Parents and children need not be in the graph yet;
	 * verificarGrafo checks them. Root and multiple-parent lists reflect the parents the node has
	 * at insertion only.
	 */
	public void addNodo(NodoGrafo n) throws ExcepcionGrafo
	{
		if(n==null) throw new ExcepcionGrafo("El nodo que se intenta introducir en el grafo tiene valor null");
		if(nodos.containsKey(n.getId())) throw new ExcepcionGrafo("El nodo que se intenta introducir ya existe dentro del grafo:\n"+n.getId());
		
		nodos.put(n.getId(),(ToLNode)n);
		if(n.getNumPadres()==0)
			idNodosRaiz.add(n.getId());
		else if(n.getNumPadres()>1)
			idNodosMultiplesPadres.add(n.getId());

		// Must follow the put, because addIdListaOrdenada looks up the node's name through nodos.
		addIdListaOrdenada(n.getId());
	}

	//metodo que inserta el identificador en el Vector Ordenado de forma que se queda ordenado
	//se usa busqueda binaria
	private void addIdListaOrdenada(String id)
	{
		int tamLista=idNodosOrdenados.size();
		
		String nid=nodos.get(id).name;
		
		if(tamLista!=0)	//si el Vector no está vacío (es el caso trivial)
		{
			int tamIntervalo=tamLista;
			int indiceActual=tamIntervalo/2;
			String idIndiceActual=null;
			
			while(tamIntervalo>1)
			{
				idIndiceActual=idNodosOrdenados.get(indiceActual);
				String nidIndiceActual=nodos.get(idIndiceActual).name;
				tamIntervalo=tamIntervalo/2;
		
				//significa que es menor
				if(nid.compareToIgnoreCase(nidIndiceActual)<0)
					//me desplazo a la izquierda
					indiceActual=indiceActual-(tamIntervalo+1)/2;	
				else
					//me desplazo a la derecha
					indiceActual=indiceActual+(tamIntervalo+1)/2;	
			}
			
			// Moving right can reach the list size. Then the id is appended, because get would be
			// out of range.
			if(indiceActual==tamLista)
				idNodosOrdenados.insertElementAt(id,indiceActual);
			else
			{
				idIndiceActual=idNodosOrdenados.get(indiceActual);
				String nidIndiceActual=nodos.get(idIndiceActual).name;
				
				if(nid.compareToIgnoreCase(nidIndiceActual)<0)
					idNodosOrdenados.insertElementAt(id,indiceActual);
				else
					idNodosOrdenados.insertElementAt(id,indiceActual+1);
			}	
		}
			
		else
			idNodosOrdenados.add(id);
	}

    private void addSortedNodeName(String name)
    {
        int tamLista=sortedNodeNames.size();

		if(tamLista!=0)	//si el Vector no está vacío (es el caso trivial)
		{
			int tamIntervalo=tamLista;
			int indiceActual=tamIntervalo/2;
			String nombreIndiceActual=null;

			while(tamIntervalo>1)
			{
				nombreIndiceActual=sortedNodeNames.get(indiceActual);
				tamIntervalo=tamIntervalo/2;

				//significa que es menor
				if(name.compareToIgnoreCase(nombreIndiceActual)<0)
					//me desplazo a la izquierda
                    indiceActual=indiceActual-(tamIntervalo+1)/2;
				else
					//me desplazo a la derecha

					indiceActual=indiceActual+(tamIntervalo+1)/2;

			}

			if(indiceActual==tamLista)
				sortedNodeNames.insertElementAt(name,indiceActual);
			else
			{
				nombreIndiceActual=sortedNodeNames.get(indiceActual);

				if(name.compareToIgnoreCase(nombreIndiceActual)<0)
					sortedNodeNames.insertElementAt(name,indiceActual);
				else
					sortedNodeNames.insertElementAt(name,indiceActual+1);
			}
		}

		else
			sortedNodeNames.add(name);

    }

	public ToLNode getNodo(String id)
	{
		return nodos.get(id);
	}


	public int getNumNodos()
	{
		return nodos.size();
	}

	/**
	 * Breadth-first count of leaves under id, using a work list. getIdHijos returns copies, so
	 * removing from the list leaves nodes untouched. A leaf id counts as 1. A leaf reachable by
	 * several paths is counted once per path.
	 */
	public int getNumHojas(String id)
	{
		int suma=0;
		
		Vector<String> idHijos=getNodo(id).getIdHijos();

		if(idHijos.size()==0)
			return 1;
		
		while(idHijos.size()>0)
		{
			String idHijo=idHijos.get(0);
			idHijos.remove(0);

			if(nodos.get(idHijo).getNumHijos()==0)
				suma++;
			else
				idHijos.addAll(nodos.get(idHijo).getIdHijos());
			
		}
		return suma;
	}



	/**
	 * Returns a copy; changes by the caller do not reach the graph.
	 */
	public Vector<String> getIdNodosRaiz()
	{
		return new Vector<String>(idNodosRaiz);
	}

	public Vector<String> getIdNodosMultiplesPadres()
	{
		return new Vector<String>(idNodosMultiplesPadres);
	}

	public Vector<String> getIdNodosOrdenados()
	{
		return new Vector<String>(idNodosOrdenados);
	}

	/**
	 * Labels follow the name order of idNodosOrdenados.
	 */
	public Vector<String> getSortedNodeLabels()
	{
		Vector<String> v=new Vector<String>();
		ToLNode n;
		
		for(int i=0;i<idNodosOrdenados.size();i++)
		{
			n=getNodo(idNodosOrdenados.get(i));
			v.add(n.getLabel());
		}
		return v;
	}

    public Vector<String> getSortedNodeNames()
    {
        return new Vector<String>(sortedNodeNames);

    }

	public String getNombre() 
	{
		return nombre;
	}
		
	public void setNombre(String n)
	{
		nombre=n;
	}

	public int getMinValorOrdenacion()
	{
		return minValorOrdenacion;
	}
	
	public double getMaxValorOrdenacion()
	{
		return maxValorOrdenacion;
	}
	
	
}
