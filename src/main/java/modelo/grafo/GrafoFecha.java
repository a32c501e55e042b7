package modelo.grafo;

import excepcion.ExcepcionGrafo;

import java.util.Iterator;
import java.util.Vector;

public class GrafoFecha extends Grafo
{


	/**
	 * Starts inverted so the first added node sets both min and max.
	 */
	public GrafoFecha(String n)
	{
		super(n);
		minValorOrdenacion=Fecha.MAX_YEAR;
		maxValorOrdenacion=Fecha.MIN_YEAR;
	}
	

	@Override
	public void addNodo(NodoGrafo n) throws ExcepcionGrafo
	{
		// Runs first, so null and duplicate ids are rejected before the date checks. If a date
		// check below throws, the node remains in the graph and its lists.
		super.addNodo(n);

		// Any node added here must be a NodoGrafoFecha.
		NodoGrafoFecha nodo=(NodoGrafoFecha)n;
		
		
		//compruebo que la fecha del hijo no es anterior a la del padre
		Fecha f1=nodo.getFecha();
		NodoGrafoFecha nodoPadre;
		String id;
		
		//recorro los padres del nuevo nodo
		Vector<String> p=nodo.getIdPadres();
		int np=p.size();
		
		for(int i=0;i<np;i++)
		{
			id= p.elementAt(i);
			
			//para aquellos padres que ya están dentro del grafo
			if(nodos.containsKey(id))
			{
				//Obtengo el nodo que ya existe con la misma id
				nodoPadre=(NodoGrafoFecha)nodos.get(id);
			
				if(Fecha.esFechaPosteriorA(nodoPadre.getFecha(),f1))
					throw new ExcepcionGrafo("La fecha del padre <"+nodoPadre.getId()+"> \nno puede ser posterior a la del hijo <"+nodo.getId()+">");
			}
		}

		//recorro los hijos del nuevo nodo (metodo análogo al anterior)
		Vector<String> h=nodo.getIdHijos();
		int nh=h.size();
		for(int i=0;i<nh;i++)
		{
			id= h.elementAt(i);
			//para aquellos hijos que ya están dentro del grafo
			if(nodos.containsKey(id))
			{
				//Obtengo el nodo que ya existe con la misma id
				ToLNode nodoHijo=nodos.get(id);
			
				if(Fecha.esFechaAnteriorA(nodoHijo.getFecha(), f1))
					throw new ExcepcionGrafo("La fecha del hijo <"+nodoHijo.getId()+"> \nno puede ser anterior a la del padre <"+nodo.getId()+">");
			}
		}
	
		//Ahora se actualiza el valor mínimo y máximo de ordenación
		int nodeYear= (int)nodo.getFecha().getYear();

        if(nodeYear<minValorOrdenacion)
			minValorOrdenacion=nodeYear;
		if(nodeYear>maxValorOrdenacion)
			maxValorOrdenacion=nodeYear;
	}

	public void resize()
	{
		// Both start at 1, not from the first node. Example: years 1500..2000 give min 1 and max
		// 2000.0.
		minValorOrdenacion=1;
		maxValorOrdenacion=1;
		
		Iterator<ToLNode> it=nodos.values().iterator();
        ToLNode n;

		while(it.hasNext())
		{
			n=it.next();
			if(n.fecha.getYear()>maxValorOrdenacion)
				maxValorOrdenacion=n.getFecha().getYear();
			if(n.fecha.getYear()<minValorOrdenacion)
				minValorOrdenacion=(int)n.getFecha().getYear();
		}
	}

	public void print()
	{
	    // Prints from the first root only, and throws if there is no root.
	    this.getNodo(idNodosRaiz.get(0)).print(this);

	}


	
}
